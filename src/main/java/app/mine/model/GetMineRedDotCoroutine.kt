package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Backed by getRedDot; there is no error handling, so failures reach the caller.
 */
suspend fun getMineRedDot(): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getRedDot()
}
