/*
 * Fetches a ticket for the given token through the login view model's repository and writes the
 * success or error into its LiveData. Setting a LiveData value requires the main thread.
 */
package app.login.wanmei

import app.allfuture.network.api.Result

class WanMeiTicketViewModelCoroutine(
    private val loginViewModel: LoginViewModel,
    private val token: String
) {
    suspend fun run() {
        val result = loginViewModel.repository.apiRequest { WanMeiTicketCoroutine(token).fetch() }
        if (result is Result.Success) {
            loginViewModel.mergeResult.value = result.data
        } else if (result is Result.Error) {
            loginViewModel.errorMessage.value = result.exception.message
        }
    }
}
