/*
 * Declares tag endpoints as Retrofit calls in the Java form of Kotlin suspend functions. Each
 * takes a Continuation and returns Object, and each response body comes wrapped in NetBaseBean.
 */
package commontag.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.PageData;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;
import app.tag.CommonTag;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Two base URLs keyed by netType, one for the preview and one for the release network setting.
 */
@NetConfigs({
        @NetConfig(baseUrl = "https://preview.service.example", netType = "preview"),
        @NetConfig(baseUrl = "https://service.example", netType = "release")
})
public interface CommonTagApi {

    // The names argument is sent as the single query parameter name, alongside page and size.
    @GET("/api/m/future/commonTag/v1/n/sug")
    Object searchSuggestions(@Query("page") int page,
                             @Query("size") int size,
                             @Query("name") String names,
                             Continuation<? super Response<NetBaseBean<PageData<CommonTag>>>> continuation);

    // Only the name is sent, and the body carries a Long.
    @GET("/api/m/future/commonTag/v1/n/save")
    Object saveTag(@Query("name") String name,
                   Continuation<? super Response<NetBaseBean<Long>>> continuation);

    /**
     *  根据标签id获取标签详情
     * @param id 标签id
     */
    @GET("/api/m/future/commonTag/v1/n/detail")
    Object fetchDetail(@Query("id") long id,
                       Continuation<? super Response<NetBaseBean<CommonTag>>> continuation);

    // The id goes out as commonTagId and hasMore as more. The body is a plain list, not a page.
    @GET("/api/m/future/commonTag/v1/n/recommend")
    Object fetchRecommend(@Query("commonTagId") long id,
                          @Query("more") boolean hasMore,
                          Continuation<? super Response<NetBaseBean<List<CommonTag>>>> continuation);
}
