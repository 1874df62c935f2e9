package app.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.PageQuery;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import d1.a.d_2;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * saveRemind returns a list of CalendarRemind objects. getRemindList takes a typed PageQuery,
 * while save and remove accept any Object as the body.
 */
@NetConfigs({
        @NetConfig(netType = "preview", baseUrl = "https://api-preview.example"),
        @NetConfig(netType = "release", baseUrl = "https://api.example") })
public interface RemindApi {

    /**
     * 添加提醒
     */
    @POST("/api/m/future/v1/y/remind/save")
    d_2<NetBaseBean<List<CalendarRemind>>> saveRemind(@Body Object body);

    /**
     * 删除提醒
     */
    @POST("/api/m/future/v1/y/remind/remove")
    d_2<NetBaseBean<Void>> removeRemind(@Body Object body);

    /**
     * 提醒分页列表
     */
    @POST("/api/m/future/v1/y/remind/list")
    d_2<NetBaseBean<PageData<CalendarRemind>>> getRemindList(@Body PageQuery body);
}
