/*
 * Loads channel info for a possibly null user id through the repository, publishing success data
 * to userProfileLiveData and failure messages to errorMessage.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.GetUserChannelInfoV2Continuation

class GetUserChannelInfoTask(
    private val viewModel: MineViewModel,
    private val userId: Long?
) {
    suspend fun execute() {

        // A Throwable's message is nullable, so errorMessage may receive null.
        when (val result=viewModel.repository.apiRequest(GetUserChannelInfoV2Continuation(userId))) {
            is Result.Success -> viewModel.userProfileLiveData.value = result.data
            is Result.Error -> viewModel.errorMessage.value = result.exception.message
            else -> {}
        }
    }
}
