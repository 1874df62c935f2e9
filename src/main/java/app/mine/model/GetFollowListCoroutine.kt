package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import d.d.a.e

/**
 * create is called on every invocation, and the request is forwarded unmodified.
 */
suspend fun getFollowList(request: e): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getFollowList(request)
}
