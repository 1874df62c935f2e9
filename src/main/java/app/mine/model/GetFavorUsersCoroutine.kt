package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import d.d.a.e

/**
 * Wraps getLikeUsers; any exception from the call propagates to the caller.
 */
suspend fun getFavorUsers(request: e): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getLikeUsers(request)
}
