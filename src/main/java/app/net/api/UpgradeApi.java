/*
 * Retrofit service for update checks: a GET with a fixed X-APP-APPID header that returns
 * UpgradeInfo inside a NetBaseBean.
 */
package app.net.api;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import io.reactivex.Observable;

import app.upgrade.bean.UpgradeInfo;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;


public interface UpgradeApi {

    /**
     * 检查更新
     * @return 更新信息
     */
    @Headers("X-APP-APPID:3")
    @GET("/api/m/future/upgrade/v1/n/check")
    Observable<NetBaseBean<UpgradeInfo>> checkUpgrade();
}
