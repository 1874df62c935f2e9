package app.login.wanmei

import app.net.annotation.ServiceCreator

class MergeWanMeiAccountCoroutine(private val wanMeiAccount: String) {
    /**
     * Gets the LoginApi service on each call; the account passes through unchanged.
     */
    suspend fun fetch() = ServiceCreator.getInstance().create(LoginApi::class.java)
        .mergeAccount(wanMeiAccount)
}
