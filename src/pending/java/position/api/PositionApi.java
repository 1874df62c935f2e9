package position.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import position.channel.bean.ChannelIdentityBean;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import java.util.List;

import l1.g0;
import l1.m0.e;
import l1.m0.l;
import l1.m0.q;

import p0.w.d_2;

/**
 * Two hosts are chosen by netType, preview or release. LoginApi declares the same pair, so keep
 * the two in step.
 */
@NetConfigs({@NetConfig(baseUrl = "https://preview.service.example", netType = "preview"), @NetConfig(baseUrl = "https://service.example", netType = "release")})
public interface PositionApi {
    // Returns the channels for the given gender and identity, wrapped in NetBaseBean.
    @e("/api/m/future/v2/y/user/channel/listByIdentity")
    Object listChannelsByIdentity(@q("gender") String str, @q("identity") String str2, d_2<? super g0<NetBaseBean<List<GoldenPositionBean>>>> continuation);

    // Sends the whole bean as the request body. A successful response carries no payload.
    @l("/api/m/future/v2/y/user/predilection/save")
    Object savePredilection(@l1.m0.a ChannelIdentityBean channelIdentityBean, d_2<? super g0<NetBaseBean<Void>>> continuation);
}
