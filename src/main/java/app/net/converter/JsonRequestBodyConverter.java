/*
 * Serializes a Retrofit request body with fastjson into an application/json RequestBody encoded as
 * UTF-8.
 */
package app.net.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // WriteMapNullValue keeps null fields and WriteNullStringAsEmpty writes null strings as
        // "". For example, a bean with name = null and an Integer age = null gives "name":"" and
        // "age":null.
        SerializerFeature[] features = {SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullStringAsEmpty};
        SerializeWriter writer = new SerializeWriter(null, JSON.DEFAULT_GENERATE_FEATURE, features);
        String valueStr;
        try {
            new JSONSerializer(writer, SerializeConfig.globalInstance).write(value);
            valueStr = writer.toString();
        } finally {
            // Closing in finally releases the writer's buffer even if serialization throws.
            writer.close();
        }

        return RequestBody.create(jsonMediaType, valueStr);
    }

}
