/*
 * Declares Retrofit POSTs that add a remind, remove one, and page through the list. Saving returns
 * a CalendarRemind list and removal returns only the status with a Void payload. Only the list
 * call has a typed PageQuery body instead of Object.
 */
package app.api;

import io.reactivex.Observable;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PageQuery;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;


import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Preview and release base URLs, as in the other API interfaces.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface RemindApi {

    /**
     * 添加提醒
     */
    @POST("/api/m/future/v1/y/remind/save")
    Observable<NetBaseBean<List<CalendarRemind>>> saveRemind(@Body Object body);

    /**
     * 删除提醒
     */
    @POST("/api/m/future/v1/y/remind/remove")
    Observable<NetBaseBean<Void>> removeRemind(@Body Object body);

    /**
     * 提醒分页列表
     */
    @POST("/api/m/future/v1/y/remind/list")
    Observable<NetBaseBean<PageData<CalendarRemind>>> getRemindList(@Body PageQuery body);
}
