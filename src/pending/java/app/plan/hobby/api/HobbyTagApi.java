package app.plan.hobby.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;
import app.plan.hobby.model.HobbyTagGroups;

import kotlin.coroutines.Continuation;

import l1.g0;
import l1.m0.e;
import l1.m0.q;

/**
 * The base URL is picked by netType: one for preview, one for release.
 */
@NetConfigs({@NetConfig(baseUrl = "https://preview.service.example", netType = "preview"), @NetConfig(baseUrl = "https://service.example", netType = "release")})
public interface HobbyTagApi {
    // A suspending call. Both gender and identity are sent as query parameters.
    @e("/api/m/future/v1/n/hobby/tag/group")
    Object getHobbyTagGroups(@q("gender") String str, @q("identity") String str2, Continuation<? super g0<NetBaseBean<HobbyTagGroups>>> continuation);
}
