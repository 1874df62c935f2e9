/*
 * Declares one Retrofit POST that saves a complaint from an untyped body object and returns a
 * NetBaseBean whose payload type is Void, so only the status carries meaning.
 */
package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import retrofit2.http.Body;
import retrofit2.http.POST;

@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface ComplaintApi {
    /**
     * 保存新的举报
     */
    @POST("/api/m/future/user/complaints/v1/y/save")
    Observable<NetBaseBean<Void>> saveComplaint(@Body Object body);
}
