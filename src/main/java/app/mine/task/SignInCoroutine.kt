/*
 * Suspending GoldViewModel extension that signs in with the given signType. It publishes the
 * reward to signInLiveData, or the error text to toastMessage.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.SignInContinuation

suspend fun GoldViewModel.signIn(signType: Int) {
    val result = repository.apiRequest(SignInContinuation(signType))
    when (result) {
        is Result.Success -> {
            signInLiveData.value = result.data
        }

        is Result.Error -> {
            toastMessage.value = result.exception.message
        }
    }
}
