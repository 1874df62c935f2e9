package app.login.wanmei

import app.net.annotation.ServiceCreator

class WanMeiTicketCoroutine(private val token: String) {
    /**
     * Gets the WanMeiAuthApi service on each call; the token passes through unchanged.
     */
    suspend fun fetch() = ServiceCreator.getInstance().create(WanMeiAuthApi::class.java)
        .fetchTicket(token)
}
