package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Backed by getTaskCenter; the response is handed back without unwrapping or checks.
 */
suspend fun getTaskList(): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getTaskCenter()
}
