/*
 * Retrofit endpoints for the login flow, declared in suspend form: the trailing Continuation
 * parameter makes each call resumable from a Kotlin coroutine. Every reply is a retrofit Response
 * wrapping a NetBaseBean whose payload is a ticket string, nothing (Void) or a LoginResult. The
 * two appId calls put the id into the URL path, and the token call sends its request object as the
 * JSON body.
 */
package app.login.wanmei;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import login.bean.LoginResult;
import app.login.wanmei.request.WanMeiAuthRequest;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Declares two base URLs, keyed by netType as preview and release, on which these relative paths
 * are resolved.
 */
@NetConfigs({@NetConfig(baseUrl = "https://preview.service.example", netType = "preview"), @NetConfig(baseUrl = "https://service.example", netType = "release")})
public interface LoginApi {
    // The {appId} path segment is filled from the str argument; the ticket arrives as the String
    // payload.
    @GET("/api/m/future/login/v1/n/ticket/{appId}")
    Object fetchTicket(@Path("appId") String str, Continuation<? super Response<NetBaseBean<String>>> continuation);

    // Same appId path pattern as the ticket call, but the envelope carries no payload (Void), so
    // only the status is meaningful.
    @GET("/api/m/future/login/v1/n/mergewm/{appId}")
    Object mergeAccount(@Path("appId") String str, Continuation<? super Response<NetBaseBean<Void>>> continuation);

    // Exchanges a WanMeiAuthRequest (client id and ticket) for a LoginResult holding the token, expiry, register flag and
    // profile.
    @POST("/api/m/future/login/v1/n/app/token")
    Object fetchToken(@Body WanMeiAuthRequest tokenRequest, Continuation<? super Response<NetBaseBean<LoginResult>>> continuation);
}
