package app.login.wanmei

import app.net.annotation.ServiceCreator

class MergeWanMeiAccountCoroutine(private val wanMeiAccount: String) {
    /**
     * Gets the WanMeiAuthApi service on each call; the account passes through unchanged.
     */
    suspend fun fetch() = ServiceCreator.getInstance().create(WanMeiAuthApi::class.java)
        .mergeWmAccount(wanMeiAccount)
}
