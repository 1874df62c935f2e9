/*
 * Requests the red-dot counter and, on success, publishes it to mineRedDot; a failed request
 * leaves the previous value unchanged.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetMineRedDotCoroutine

suspend fun NoticeViewModel.getMineRedDot() {
    val result = repository.apiRequest(GetMineRedDotCoroutine())
    if (result is Result.Success) {
        mineRedDot.value = result.data
    } else if (result is Result.Error) {
        // errors are ignored here
    }
}
