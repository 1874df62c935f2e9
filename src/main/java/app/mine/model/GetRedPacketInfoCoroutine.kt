package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Backed by getRedPacketMaster; exceptions from the call are not caught.
 */
suspend fun getRedPacketInfo(): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getRedPacketMaster()
}
