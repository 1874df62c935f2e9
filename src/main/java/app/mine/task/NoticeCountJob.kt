/*
 * Requests the notice count and, on success, publishes it to noticeCount; a failed request leaves
 * the previous count and errorMessage untouched.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetNoticeCountCoroutine

suspend fun NoticeViewModel.getNoticeCount() {
    val result = repository.apiRequest(GetNoticeCountCoroutine())
    if (result is Result.Success) {
        noticeCount.value = result.data
    } else if (result is Result.Error) {
        // errors are ignored here
    }
}
