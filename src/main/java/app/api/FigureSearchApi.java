/*
 * Declares Retrofit GETs for a paged figure suggestion search and for every figure the user
 * follows. The search sends page, size and the fuzzy text sugParam as query parameters, while the
 * followed list takes no arguments and comes back unpaged.
 */
package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.PageData;
import app.feed.follow.model.RecommendItem;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One base URL per netType, preview and release.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface FigureSearchApi {

    /**
     * 搜索名人请求
     *
     * @param page 页码
     * @param size 每页结果数
     * @param sugParam 模糊查询值
     * @return 名人分页数据
     */
    @GET("/api/m/future/v1/n/figure/sug")
    Observable<NetBaseBean<PageData<RecommendItem>>> searchFigure(@Query("page") int page, @Query("size") int size, @Query("sugParam") String sugParam);

    /**
     * 获取用户关注的所有名人列表
     */
    @GET("/api/m/future/v1/y/figure/followed/list")
    Observable<NetBaseBean<List<RecommendItem>>> getFollowedFigures();

}
