package app.net.adapter.data;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods that return DataCall<T>; other return types are left to the next factory.
 */
public class DataCallAdapterFactory2 extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != DataCall.class) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, DataCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public DataCall<Object> adapt(Call<Object> call) {
                return new DataCall<>(call);
            }
        };
    }
}
