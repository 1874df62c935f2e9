package app.login.wanmei

import app.allfuture.network.api.Result

class WanMeiTicketViewModelCoroutine(
    private val loginViewModel: WanMeiAuthViewModel,
    private val token: String
) {
    /**
     * This sets LiveData.value, so run must be called on the main thread.
     */
    suspend fun run() {
        val result = loginViewModel.repository.assign { WanMeiTicketCoroutine(token).fetch() }
        if (result is Result.Success) {
            // The ticket fetched with this token is delivered through mergeResult.
            loginViewModel.mergeResult.value = result.success
        } else if (result is Result.Error) {
            loginViewModel.errorMessage.value = result.error.message
        }
    }
}
