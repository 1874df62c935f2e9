/*
 * Fetches red-dot data through the view model's repository and writes a successful result into
 * userInfoLiveData.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetMineRedDotCoroutine

class GetMineRedDotTask(private val viewModel: MineViewModel) {
    suspend fun execute() {
        // Errors and other outcomes leave all state unchanged.
        when (val result = viewModel.repository.apiRequest(GetMineRedDotCoroutine())) {
            is Result.Success -> viewModel.userInfoLiveData.value = result.data
            is Result.Error -> {}
            else -> {}
        }
    }
}
