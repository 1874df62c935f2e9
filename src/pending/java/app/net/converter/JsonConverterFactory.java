package app.net.converter;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.services.h;

import g1.g0;
import g1.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import l1.h0;
import l1.l;
import l1.l0;

import p0.r;

public class JsonConverterFactory extends l.a {

    public static final ParameterizedType voidResponseType = new h(new Type[]{null}, null, NetBaseBean.class);

    /**
     * Every request type gets the same JSON body converter, whatever its declared type.
     */
    @Override
    public l<?, g0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, h0 retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public l<j0, ?> b(Type type, Annotation[] annotations, h0 retrofit) {

        // Special handling applies only when l0.f(type) yields NetBaseBean and a type argument
        // exists.
        if (type instanceof ParameterizedType && l0.f(type) == NetBaseBean.class) {

            Type[] actualTypes = ((ParameterizedType) type).getActualTypeArguments();
            if (actualTypes != null && actualTypes.length > 0) {
                Type actualType = actualTypes[0];
                // A Void payload is parsed with the shared voidResponseType instead of the
                // declared type.
                if (actualType == Void.class) {
                    type = voidResponseType;
                } else if (actualType == r.class) {
                    final Type type2 = type;
                    // After parsing, data is always replaced with r.a, so the parsed payload is
                    // never kept.
                    return responseBody -> {
                        NetBaseBean base = (NetBaseBean) d.d.a.a.u(responseBody.h(), type2);
                        base.setData(r.a);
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
