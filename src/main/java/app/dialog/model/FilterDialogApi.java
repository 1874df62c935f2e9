/*
 * Retrofit endpoints for the filter dialog, written as Kotlin suspend functions: each method takes
 * a Continuation and returns Object, so it is meant to be called from a coroutine.
 */
package app.dialog.model;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.locale.filter.model.ChannelFilter;
import app.locale.filter.model.ChannelFilter.FilterOption2;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

@NetConfigs({
        @NetConfig(baseUrl = "https://api.example", netType = "preview"),
        @NetConfig(baseUrl = "https://api.example", netType = "preview"),
})
public interface FilterDialogApi {
    // Loads the dialog's filter configuration for one channel code.
    @GET("/api/m/future/v1/n/dialog/info")
    Object fetchDialogInfo(@Query("channelCode") String channelCode,
                           Continuation<? super Response<NetBaseBean<ChannelFilter>>> continuation);

    // Sends the given params as the request body and gets back a list of options.
    @POST("/api/m/future/v2/n/dialog/save")
    Object saveDialog(@Body Object params,
                      Continuation<? super Response<NetBaseBean<List<FilterOption2>>>> continuation);
}
