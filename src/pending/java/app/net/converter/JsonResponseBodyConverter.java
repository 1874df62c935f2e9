package app.net.converter;

import app.util.StringUtils2;

import g1.j0;

import java.io.IOException;
import java.lang.reflect.Type;

import l1.l;

public class JsonResponseBodyConverter<T> implements l<j0, T> {

    public Type responseType;

    public JsonResponseBodyConverter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public T a(j0 value) throws IOException {
        // Reads the whole body into a string before parsing, using the type chosen by
        // JsonConverterFactory.
        T data = (T) d.d.a.a.u(StringUtils2.readString(value.h()), responseType);
        return data;
    }
}
