/*
 * Declares the Retrofit endpoints the feed screens call: one POST that sends an arbitrary body for
 * the feed, and four GETs for channel basic info, channel boards, channel children and game info.
 * Each method takes a Kotlin Continuation as its last parameter, so it is a suspend function
 * called from coroutines, and the Object return carries either the result or the suspension
 * marker. Every response arrives as Retrofit's Response around NetBaseBean, so callers check the
 * HTTP status before unwrapping the payload. The channel methods put channelCode into the URL
 * path, while getGameInfo sends id and source as query parameters.
 */
package app.feed.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;

import app.feed.dto.GameDetail;
import app.feed.dto.GameFeed;
import app.feed.dto.GameLabels;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@NetConfigs({
        @NetConfig(baseUrl = "https://api.example", netType = "preview"),
        @NetConfig(baseUrl = "https://api.example", netType = "preview")
})
public interface FutureApi {

    /**
     * 获取资讯列表
     */
    @POST("/api/m/future/game/v1/n/feed")
    public abstract Object postGameFeed(@Body Object feed, Continuation<? super Response<NetBaseBean<GameFeed>>> paramContinuation);

    /**
     * 获取频道的基本信息
     */
    @GET("/api/m/future/v1/n/channel/{channelCode}/basicInfo")
    public abstract Object getChannelBasicInfo(@Path("channelCode") String channelCode, Continuation<? super Response<NetBaseBean<GameLabels>>> paramContinuation);

    /**
     * 获取对应频道下的专题
     */
    @GET("/api/m/future/{channelCode}/v1/n/board/list")
    public abstract Object getBoardList(@Path("channelCode") String channelCode, Continuation<? super Response<NetBaseBean<List<Banner>>>> paramContinuation);

    /**
     * 获取游戏的基本信息
     */
    @GET("/api/m/future/game/v1/n/info")
    public abstract Object getGameInfo(@Query("id") String id, @Query("source") int source, Continuation<? super Response<NetBaseBean<GameDetail>>> paramContinuation);

    /**
     * 获取对应频道下的频道
     */
    @GET("/api/m/future/v1/n/channel/{channelCode}/children")
    public abstract Object getChannelChildren(@Path("channelCode") String channelCode, Continuation<? super Response<NetBaseBean<List<Channel>>>> paramContinuation);
}
