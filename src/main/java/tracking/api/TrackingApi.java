/*
 * Declares a Retrofit call that POSTs one TrackingRecord as its request body. The Continuation
 * parameter makes it a Kotlin suspend call returning a Response that wraps a NetBaseBean with no
 * payload. NetConfigs pairs a preview and a release base URL by netType.
 */
package tracking.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.future.core.main.module.feature.explore.tracking.model.TrackingRecord;
import app.net.annotation.NetConfig;
import app.net.annotation.NetConfigs;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

@NetConfigs(value = {
        @NetConfig(baseUrl = "https://preview.service.example", netType = "preview"),
        @NetConfig(baseUrl = "https://release.service.example", netType = "release")
})
public interface TrackingApi {

    // The body is the record as built by the caller, including its project field, which defaults
    // to "allFuture".
    @POST("/api/m/log/tracking/v1/record")
    Object uploadTrackingRecord(
            @Body TrackingRecord body,
            Continuation<? super Response<NetBaseBean<Void>>> continuation);
}
