/*
 * Retrofit suspend endpoints for position and channel choices: one lists channels for a gender and
 * identity pair, the other saves the user's picks. Replies come wrapped in Response and
 * NetBaseBean, and the save call returns no payload.
 */
package position.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean;

import position.channel.bean.ChannelIdentityBean;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Two base URLs keyed by netType, preview and release, for these paths.
 */
@NetConfigs({@NetConfig(baseUrl = "https://preview.service.example", netType = "preview"), @NetConfig(baseUrl = "https://service.example", netType = "release")})
public interface PositionApi {
    // Both values are sent as query parameters, gender then identity; the reply feeds a
    // GoldenPositionBean list.
    @GET("/api/m/future/v2/y/user/channel/listByIdentity")
    Object listChannelsByIdentity(@Query("gender") String str, @Query("identity") String str2, Continuation<? super Response<NetBaseBean<List<GoldenPositionBean>>>> continuation);

    // Sends the ChannelIdentityBean as the JSON body; only the envelope status matters.
    @POST("/api/m/future/v2/y/user/predilection/save")
    Object savePredilection(@Body ChannelIdentityBean channelIdentityBean, Continuation<? super Response<NetBaseBean<Void>>> continuation);
}
