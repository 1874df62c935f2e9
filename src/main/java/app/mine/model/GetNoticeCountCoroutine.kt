package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * create runs on every call; the getNoticeCount result is returned directly.
 */
suspend fun getNoticeCount(): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getNoticeCount()
}
