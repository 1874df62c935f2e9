package app.login.wanmei

import app.allfuture.network.api.Result
import app.login.wanmei.request.WanMeiAuthRequest

class AuthWanMeiViewModelCoroutine(
    private val loginViewModel: WanMeiAuthViewModel,
    private val request: WanMeiAuthRequest
) {
    /**
     * This sets LiveData.value, so run must be called on the main thread.
     */
    suspend fun run() {
        val result = loginViewModel.repository.assign { AuthWanMeiCoroutine(request).fetch() }
        if (result is Result.Success) {
            loginViewModel.tokenResult.value = result.success
        } else if (result is Result.Error) {
            // Failure text goes to ticketResult, not errorMessage.
            loginViewModel.ticketResult.value = result.error.message
        }
    }
}
