package app.activity.publish

import app.allfuture.comment.model.ActivityItem
import app.net.annotation.ServiceCreator
import circle.api.ActivityApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

/**
 * Creates the API service on every call and returns saveActivity's result unchanged.
 */
suspend fun postActivity(
        activityItem: ActivityItem
) =
        ServiceCreator.getInstance().create(ActivityApi::class.java)
                .saveActivity(activityItem)

/** The request as the block ApiRepository.apiRequest runs (PostActivity posts the form with it). */
class PostActivityCoroutine(private val param: ActivityItem) : suspend () -> Response<NetBaseBean<Void>> {
    override suspend fun invoke() = postActivity(param)
}
