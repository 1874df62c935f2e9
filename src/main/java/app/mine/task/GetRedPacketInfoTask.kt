/*
 * Fetches red-packet info through the view model's repository and writes a successful result into
 * fansLiveData.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetRedPacketInfoCoroutine

class GetRedPacketInfoTask(private val viewModel: MineViewModel) {
    suspend fun execute() {
        // Failures are swallowed, so observers see no change.
        when (val result = viewModel.repository.apiRequest(GetRedPacketInfoCoroutine())) {
            is Result.Success -> viewModel.fansLiveData.value = result.data
            is Result.Error -> {}
            else -> {}
        }
    }
}
