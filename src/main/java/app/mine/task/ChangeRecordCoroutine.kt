/*
 * Suspending GoldViewModel extension that fetches one page of change records. It publishes the
 * page to changeRecordLiveData, or the error text to errorMessage.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetChangeRecordCoroutine

suspend fun GoldViewModel.getChangeRecord(page: Int, size: Int) {
    val result = repository.apiRequest(GetChangeRecordCoroutine(page, size))
    when (result) {
        is Result.Success -> {
            changeRecordLiveData.value = result.data
        }

        is Result.Error -> {
            errorMessage.value = result.exception.message
        }
    }
}
