package app.login.wanmei

import app.login.wanmei.request.WanMeiAuthRequest
import app.net.annotation.ServiceCreator

class AuthWanMeiCoroutine(private val request: WanMeiAuthRequest) {
    /**
     * Gets the LoginApi service on each call and sends the request as given.
     */
    suspend fun fetch() = ServiceCreator.getInstance().create(LoginApi::class.java)
        .fetchToken(request)
}
