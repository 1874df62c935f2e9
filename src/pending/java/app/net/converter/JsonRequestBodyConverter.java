package app.net.converter;

import d.d.a.q.a1_2;
import d.d.a.q.b1_2;
import d.d.a.q.g0;
import d.d.a.q.x0_2;

import g1.z;

import java.io.IOException;
import java.nio.charset.Charset;

import l1.l;

public class JsonRequestBodyConverter<T> implements l<T, g1.g0> {

    public static final z jsonMediaType = z.c("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public g1.g0 a(T value) throws IOException {
        // Null map values and null strings are handled by these writer features.
        b1_2[] features = {b1_2.WriteMapNullValue, b1_2.WriteNullStringAsEmpty};
        a1_2 writer = new a1_2(null, d.d.a.a.g, features);
        String valueStr;
        try {
            new g0(writer, x0_2.f).r(value);
            valueStr = writer.toString();
        } finally {
            writer.close();
        }

        g1.g0 requestBody = g1.g0.Companion.a(valueStr, jsonMediaType);
        return requestBody;
    }

}
