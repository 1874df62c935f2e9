/*
 * Retrofit service, declared as a Kotlin suspend function through the Continuation argument, that
 * fetches hobby tag groups for a given gender and identity. NetConfig pairs a preview base URL
 * with a release one.
 */
package app.plan.hobby.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;
import app.plan.hobby.model.HobbyTagGroups;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

@NetConfigs({@NetConfig(baseUrl = "https://preview.service.example", netType = "preview"), @NetConfig(baseUrl = "https://service.example", netType = "release")})
public interface HobbyTagApi {
    // Both filters go out as query parameters, and the body is wrapped in NetBaseBean.
    @GET("/api/m/future/v1/n/hobby/tag/group")
    Object getHobbyTagGroups(@Query("gender") String gender, @Query("identity") String identity, Continuation<? super Response<NetBaseBean<HobbyTagGroups>>> continuation);
}
