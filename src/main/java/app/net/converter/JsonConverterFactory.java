/*
 * Supplies Retrofit's JSON converters. Every request body goes through JsonRequestBodyConverter,
 * and response bodies go through JsonResponseBodyConverter, except two NetBaseBean cases that are
 * adjusted first.
 */
package app.net.converter;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    /**
     * Raw type NetBaseBean with one null type argument and no owner; it is used in place of
     * NetBaseBean<Void>.
     */
    public static final ParameterizedType voidResponseType = new ParameterizedTypeImpl(new Type[]{null}, null, NetBaseBean.class);

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type is ignored, so every body type is serialized the same way.
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // Special handling applies only when the raw type is NetBaseBean and a type argument
        // exists.
        if (type instanceof ParameterizedType && getRawType(type) == NetBaseBean.class) {

            Type[] actualTypes = ((ParameterizedType) type).getActualTypeArguments();
            if (actualTypes != null && actualTypes.length > 0) {
                Type actualType = actualTypes[0];
                // For example, Observable<NetBaseBean<Void>> reaches here as NetBaseBean<Void> and
                // is parsed with voidResponseType instead.
                if (actualType == Void.class) {
                    type = voidResponseType;
                } else if (actualType == Unit.class) {
                    final Type responseType = type;
                    // After parsing, data is always replaced with Unit, so the parsed payload is
                    // never kept.
                    return responseBody -> {
                        // Parses with the original NetBaseBean<Unit> type and reads the body
                        // string directly, without StringUtils.readString, unlike the general
                        // converter.
                        NetBaseBean base = (NetBaseBean) JSON.parseObject(responseBody.string(), responseType);
                        base.setData(Unit.INSTANCE);
                        return base;
                    };
                }
            }
        }

        for (Annotation annotation : annotations) {
        }

        return new JsonResponseBodyConverter<>(type);
    }
}
