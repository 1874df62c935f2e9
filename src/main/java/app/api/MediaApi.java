/*
 * Declares one Retrofit GET that pages the media items of an activity. It sends activityId, page
 * and size as query parameters and returns a PageData of MediaItem inside a NetBaseBean.
 */
package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.MediaItem;
import app.allfuture.common.paging.PageData;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Base URL per netType, preview and release.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface MediaApi {

    /**
     * 素材列表
     */
    @GET("/api/m/future/v1/n/media/list")
    Observable<NetBaseBean<PageData<MediaItem>>> getMediaList(@Query("activityId") int activityId, @Query("page") int page, @Query("size") int size);

}
