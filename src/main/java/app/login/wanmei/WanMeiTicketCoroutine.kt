package app.login.wanmei

import app.net.annotation.ServiceCreator

class WanMeiTicketCoroutine(private val token: String) {
    /**
     * Gets the LoginApi service on each call; the token passes through unchanged.
     */
    suspend fun fetch() = ServiceCreator.getInstance().create(LoginApi::class.java)
        .fetchTicket(token)
}
