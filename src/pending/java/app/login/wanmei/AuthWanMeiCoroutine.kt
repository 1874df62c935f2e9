package app.login.wanmei

import app.login.wanmei.request.WanMeiAuthRequest
import app.net.annotation.ServiceCreator

class AuthWanMeiCoroutine(private val request: WanMeiAuthRequest) {
    /**
     * Gets the WanMeiAuthApi service on each call and sends the request as given.
     */
    suspend fun fetch() = ServiceCreator.getInstance().create(WanMeiAuthApi::class.java)
        .fetchToken(request)
}
