package allfuture.net.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.RecommendBanner;

import app.allfuture.common.paging.PageData;
import app.channel.search.follow.model.ChannelPageData;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;
import app.scene.model.ChannelGroup;
import app.scene.model.ChannelList;
import app.scene.model.DateRangeResponse;
import app.scene.model.GoldenChannelGroups;
import app.scene.model.TopicItem;
import app.scene.model.WeatherInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each entry ties a netType name to the base URL for that environment. Every path below begins
 * with '/', so it resolves against the host root of whichever base URL is chosen.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://preview.backend.example"),
        @NetConfig(netType = "release", baseUrl = "https://backend.example"),
})
public interface FutureApi {
    // These are Kotlin suspend functions as seen from Java. The Continuation comes last, and the
    // Object return is either the result or the coroutine suspension marker.
    @GET("/api/m/future/recommend/v1/n/banner")
    Object getRecommendBanner(@Query("regionId") int regionId, Continuation<? super Response<NetBaseBean<RecommendBanner>>> continuation);

    /**
     * @param name tag name
     */
    @GET("/api/m/future/commonTag/v1/n/search")
    Object searchTags(@Query("name") String name, @Query("page") int page, @Query("size") int size, Continuation<? super Response<NetBaseBean<ChannelPageData>>> continuation);


    // The boxed Long and Integer may be null, and Retrofit leaves a null @Query out of the URL.
    // The primitive int parameters elsewhere are always sent.
    @GET("/api/m/future/commonTag/v1/n/group/tag/list")
    Object getGroupTagList(@Query("groupId") Long groupId, @Query("page") Integer page, @Query("size") Integer size, Continuation<? super Response<NetBaseBean<PageData<TopicItem>>>> continuation);

    @GET("/api/m/future/commonTag/v1/n/group/list")
    Object getTagGroups(Continuation<? super Response<NetBaseBean<List<ChannelGroup>>>> continuation);

    @GET("/api/m/future/v3/n/user/channel/list")
    Object getUserChannelListV3(@Query("userId") Long userId, Continuation<? super Response<NetBaseBean<GoldenChannelGroups>>> continuation);

    @GET("/api/m/future/v2/n/user/channel/list")
    Object getUserChannelList(@Query("userId") Long userId, Continuation<? super Response<NetBaseBean<GoldenChannelGroups>>> continuation);

    @POST("/api/m/future/v2/y/user/channel/save")
    Object saveUserChannel(@Body ChannelList channelList, Continuation<? super Response<NetBaseBean<Boolean>>> continuation);

    // The body is typed Object, so its JSON shape depends only on what the caller passes to the
    // converter.
    @POST("/api/m/future/v2/y/user/follow/save")
    Object saveUserFollow(@Body Object requestBody, Continuation<? super Response<NetBaseBean<Void>>> continuation);

    // The long date and both ints are always sent; operateType and tagIds are dropped from the URL
    // when null.
    @GET("/api/m/future/overall/listByDay")
    Object listOverallByDay(@Query("date") long date, @Query("page") int page, @Query("size") int size, @Query("operateType") String operateType, @Query("cityCode") int cityCode, @Query("tagIds") String tagIds, Continuation<? super Response<NetBaseBean<DateRangeResponse>>> continuation);

    // cityId is written into the path itself, not the query string.
    @GET("/api/m/future/v1/n/weather/query/{cityId}")
    Object queryWeather(@Path("cityId") int cityId, Continuation<? super Response<NetBaseBean<List<WeatherInfo>>>> continuation);
}
