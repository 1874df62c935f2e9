package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Takes no arguments; the getChildInfo result is returned without inspection.
 */
suspend fun getKidsInformation(): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getChildInfo()
}
