/*
 * Declares Retrofit endpoints for saving an activity and for listing cover image sets. The
 * trailing Continuation parameter makes each method a Kotlin suspend call, and each result is an
 * HTTP Response wrapping a NetBaseBean.
 */
package circle.api;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.allfuture.comment.model.ActivityItem;
import app.allfuture.common.paging.CoverSet;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface ActivityApi {
    /**
     * Save responses carry no data payload (Void); success is read from the wrapper.
     */
    @POST("/api/m/future/v1/y/activity/save")
    Object saveActivity(@Body ActivityItem param, Continuation<? super Response<NetBaseBean<Void>>> continuation);

    @GET("/api/m/future/user/activity/v1/n/cover/list")
    Object listCoverImages(Continuation<? super Response<NetBaseBean<List<CoverSet>>>> continuation);
}
