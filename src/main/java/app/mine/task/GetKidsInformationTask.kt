/*
 * Requests kids information through the view model's repository and, only on success, publishes
 * the returned data to recommendLiveData.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetKidsInformationCoroutine

/**
 * 任务：获取 Child 信息 (GetKidsInformationCoroutine)
 */
class GetKidsInformationTask(
    private val viewModel: MineViewModel
) {
    suspend fun execute() {
        val result = viewModel.repository.apiRequest(GetKidsInformationCoroutine())
        // Any other result is dropped and changes nothing.
        if (result is Result.Success) {
           viewModel.recommendLiveData.value = result.data
        }
    }
}
