package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BusinessAreaDistrict;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBoardBean;

import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ActivityPlace;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PersonInfo;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each method path starting with "/" is resolved from the host root of the chosen base URL.
 */
@NetConfigs({
        // The preview and release hosts take the same paths. Only the host differs.
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface ChannelApi {

    //region 分类
    /**
     * 获取分类列表
     *
     * @param channelCode 频道表示
     * @return 分类广告位列表
     */
    @GET("/api/m/future/{channelCode}/v1/n/board/list")
    Observable<NetBaseBean<List<Banner>>> getBoardList(@Path("channelCode") String channelCode);

    /**
     * 获取分类下的广告位数据
     *
     * @param categoryId 分类id
     * @return 分类下的广告位数据
     */
    @GET("/api/m/future/v1/n/board/main")
    Observable<NetBaseBean<CategoryBoardBean>> getBoardMain(@Query("categoryId") long categoryId, @Query("regionId") int regionId);
    //endregion

    //region 名人相关
    /**
     * 名人详情请求
     * @param id 名人id
     * @return 名人详情
     */
    @GET("/api/m/future/v1/n/figure/info")
    Observable<NetBaseBean<PersonInfo>> getFigureInfo(@Query("id") long id);

    /**
     * 名人历史事件列表
     *
     * @param page 页码
     * @param size 每页数量
     */
    @GET("/api/m/future/v1/n/figure/historyList")
    Observable<NetBaseBean<PageData<ActivityInfo>>> getFigureHistoryList(@Query("id") int id, @Query("page") int page, @Query("size") int size);

    /**
     * 名人即将发生事件列表
     *
     * @param page 页码
     * @param size 每页数量
     */
    @GET("/api/m/future/v1/n/figure/upcomingList")
    Observable<NetBaseBean<PageData<ActivityInfo>>> getFigureUpcomingList(@Query("id") int id, @Query("page") int page, @Query("size") int size);
    //endregion

    //region 地点相关

    /**
     * 地点详情请求
     *
     * @param id 地点id
     * @return 地点详情
     */
    @GET("/api/m/future/v1/n/site/info")
    Observable<NetBaseBean<ActivityPlace>> getSiteInfo(@Query("id") int id);

    /**
     * 地点历史事件列表
     *
     * @param page 页码
     * @param size 每页数量
     */
    @GET("/api/m/future/v1/n/site/historyList")
    Observable<NetBaseBean<PageData<ActivityInfo>>> getSiteHistoryList(@Query("id") int id, @Query("page") int page, @Query("size") int size);

    /**
     * 地点即将发生事件列表
     *
     * @param page 页码
     * @param size 每页数量
     */
    @GET("/api/m/future/v1/n/site/upcomingList")
    Observable<NetBaseBean<PageData<ActivityInfo>>> getSiteUpcomingList(@Query("id") int id, @Query("page") int page, @Query("size") int size);
    //endregion

    /**
     * 日历月内订阅查询
     */
    @POST("/api/m/future/variety/v1/n/month/feed")
    Observable<NetBaseBean<List<ActivityInfo>>> getMonthFeed(@Body Object body);

    // The body is passed as an untyped Object. This festival feed pages ActivityEntry items, while the
    // variety feeds return ActivityInfo.
    @POST("/api/m/future/festival/v1/n/feed")
    Observable<NetBaseBean<PageData<ActivityEntry>>> getFeed(@Body Object body);

    // This is the paged form of the variety feed. getMonthFeed returns an unpaged list from the
    // month path.
    @POST("/api/m/future/variety/v1/n/feed")
    Observable<NetBaseBean<PageData<ActivityInfo>>> getVarietyFeed(@Body Object body);

    // There is no path on the annotation, so the caller supplies the whole URL. A relative URL
    // resolves against the base URL, and an absolute one replaces it, host included.
    @POST
    Observable<NetBaseBean<PageData<FeedItem>>> getFeedItems(@Url String url, @Body Object body);

    //region 业务板块接口获取
    @GET("api/m/future/v1/n/business/area/list/{cityId}")
    Observable<NetBaseBean<List<BusinessAreaDistrict>>> getBusinessAreas(@Path("cityId") int cityId);
    //endregion
}
