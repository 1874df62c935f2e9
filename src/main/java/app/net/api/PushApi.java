package app.net.api;

import retrofit2.http.Body;
import com.alibaba.fastjson.JSONObject;
import retrofit2.http.POST;

import app.net.adapter.data.DataCall;


/**
 * Returns DataCall instead of the Observable wrapper used by the other interfaces.
 */
public interface PushApi {
    @POST("/api/m/push/v1/n/register")
    DataCall<Void> registerPush(@Body JSONObject paramMap);
}
