/*
 * Performs the token request through the login view model's repository and posts the outcome into
 * that view model's LiveData. Because it sets LiveData values directly, run must be called from a
 * main-thread coroutine.
 */
package app.login.wanmei

import app.allfuture.network.api.Result
import app.login.wanmei.request.WanMeiAuthRequest

class AuthWanMeiViewModelCoroutine(
    private val loginViewModel: LoginViewModel,
    private val request: WanMeiAuthRequest
) {
    suspend fun run() {
        val result = loginViewModel.repository.apiRequest { AuthWanMeiCoroutine(request).fetch() }
        if (result is Result.Success) {
            loginViewModel.tokenResult.value = result.data
        } else if (result is Result.Error) {
            loginViewModel.ticketResult.value = result.exception.message
        }
    }
}
