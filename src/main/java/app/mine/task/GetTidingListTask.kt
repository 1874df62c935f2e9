/*
 * Requests one page of tidings by page number, page size and optional last id, routing success
 * data to exchangeLiveData and error messages to toastMessage.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetTidingListCoroutine

class GetTidingListTask(
    private val viewModel: MineViewModel,
    private val pageNum: Int,
    private val pageSize: Int,
    private val lastId: Long?
) {
    suspend fun execute() {
        // The three constructor values are passed to the request unchanged.
        when (val result=viewModel.repository.apiRequest(
            GetTidingListCoroutine(pageNum, pageSize, lastId)
        )) {
            is Result.Success -> viewModel.exchangeLiveData.value = result.data
            is Result.Error -> viewModel.toastMessage.value = result.exception.message
            else -> {}
        }
    }
}
