/*
 * Declares one Retrofit endpoint that posts a mini program subscription-message request, written
 * as a Kotlin suspend function as seen from Java.
 */
package app.user.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * Uses the same preview and release host pairs as UserApi, accepts any serializable Object as the
 * body and returns no payload type.
 */
@NetConfigs(
        {@NetConfig(
                baseUrl = "https://staging.host.example",
                netType = "preview"
        ), @NetConfig(
                baseUrl = "https://prod.host.example",
                netType = "release"
        )})
public interface WechatApi {
        /**
         * 小程序订阅消息
         */
        @POST("/api/m/future/wechat/v1/y/subscribe/message")
        Object subscribeMessage(@Body Object request,
                                Continuation<? super Response<NetBaseBean<Void>>> continuation);
}
