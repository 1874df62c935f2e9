package app.login.wanmei

import app.allfuture.network.api.Result

class MergeWanMeiAccountViewModelCoroutine(
    private val loginViewModel: LoginViewModel,
    private val wanMeiAccount: String
) {
    /**
     * Only the request is sent; no LiveData on the view model changes, whatever the result.
     */
    suspend fun run() {
        val result = loginViewModel.repository.apiRequest { MergeWanMeiAccountCoroutine(wanMeiAccount).fetch() }
        if (result is Result.Success) {
            // The merge outcome is not acted upon.
        } else if (result is Result.Error) {
            // Failures are ignored as well.
        }
    }
}
