package app.net.adapter.data;

import java.io.IOException;

import retrofit2.Call;

/**
 * A service method's call that runs on the calling thread and gives the parsed body.
 */
public class DataCall<T> {
    public final Call<T> call;

    public DataCall(Call<T> call) {
        this.call = call;
    }

    public T execute() throws IOException {
        return call.execute().body();
    }
}
