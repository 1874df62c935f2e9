package app.login.wanmei;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import login.bean.LoginResult;
import app.main.client.core.module.feature.login.account.bean.TokenRequest;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import l1.g0;
import l1.m0.e;
import l1.m0.l;
import l1.m0.p;

import p0.w.d_2;

/**
 * Same preview and release hosts as PositionApi.
 */
@NetConfigs({@NetConfig(baseUrl = "https://preview.service.example", netType = "preview"), @NetConfig(baseUrl = "https://service.example", netType = "release")})
public interface LoginApi {
    // appId is substituted into the {appId} path segment, as it is for mergeAccount.
    @e("/api/m/future/login/v1/n/ticket/{appId}")
    Object fetchTicket(@p("appId") String str, d_2<? super g0<NetBaseBean<String>>> continuation);

    @e("/api/m/future/login/v1/n/mergewm/{appId}")
    Object mergeAccount(@p("appId") String str, d_2<? super g0<NetBaseBean<Void>>> continuation);

    // Exchanges a TokenRequest for a LoginResult holding the token, expiry, register flag and
    // profile.
    @l("/api/m/future/login/v1/n/app/token")
    Object fetchToken(@l1.m0.a TokenRequest tokenRequest, d_2<? super g0<NetBaseBean<LoginResult>>> continuation);
}
