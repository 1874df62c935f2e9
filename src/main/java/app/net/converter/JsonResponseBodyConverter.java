/*
 * Reads the whole response body as a string, passes it through StringUtils.readString and parses
 * it with fastjson into the type given by JsonConverterFactory.
 */
package app.net.converter;

import app.util.StringUtils;

import com.alibaba.fastjson.JSON;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public Type responseType;

    public JsonResponseBodyConverter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return JSON.parseObject(StringUtils.readString(value.string()), responseType);
    }
}
