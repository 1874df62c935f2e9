/*
 * Declares Retrofit calls for figure lists and details, a site detail, and saving a follow.
 * getFigureList pages RecommendItem results by page, size and region name, while
 * getOrganizationFigures returns an unpaged TagInfo list for one organisation id. The detail calls
 * send a long id as a query parameter, and saveFollow posts an untyped body and gets back a Void
 * payload.
 */
package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.ActivityPlace;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PersonInfo;
import app.allfuture.common.paging.TagInfo;
import app.feed.follow.model.RecommendItem;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path below starts with a slash, so Retrofit resolves it from the root of the preview or
 * release base URL and replaces any path that base URL has.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface FigureListApi {

    /**
     * 名人列表请求
     *
     * @param page       页码
     * @param size       每页数量
     * @param regionName 地区名称
     * @return 名人分页数据
     */
    @GET("/api/m/future/v1/n/figure/list")
    Observable<NetBaseBean<PageData<RecommendItem>>> getFigureList(@Query("page") int page, @Query("size") int size, @Query("regionName") String regionName);

    /**
     * 获取机构下名人列表
     *
     * @param organizationId 机构id
     */
    @GET("/api/m/future/v1/n/figure/organization")
    Observable<NetBaseBean<List<TagInfo>>> getOrganizationFigures(@Query("organizationId") long organizationId);

    //region 名人相关
    /**
     * 名人详情请求
     * @param id 名人id
     */
    @GET("/api/m/future/v1/n/figure/info")
    Observable<NetBaseBean<PersonInfo>> getFigureInfo(@Query("id") long id);
    //endregion

    //region 地点相关

    /**
     * 地点详情请求
     * @param id 地点id
     * @return 地点详情
     */
    @GET("/api/m/future/v1/n/site/info")
    Observable<NetBaseBean<ActivityPlace>> getSiteInfo(@Query("id") long id);
    //endregion

    /**
     * 关注请求
     */
    @POST("/api/m/future/v2/y/user/follow/save")
    Observable<NetBaseBean<Void>> saveFollow(@Body Object body);
}
