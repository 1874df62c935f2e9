package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import d.d.a.e

/**
 * Forwards the request as given; failures are not caught and reach the caller.
 */
suspend fun deletePublishedActivity(activityRequest: e): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.deleteActivity(activityRequest)
}
