/*
 * Suspending GoldViewModel extension that requests the reward for rewardId. It publishes the
 * result to rewardLiveData, or the error text to toastMessage.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.TakeRewardContinuation

suspend fun GoldViewModel.takeReward(rewardId: Int) {
    val result = repository.apiRequest(TakeRewardContinuation(rewardId))
    when (result) {
        is Result.Success -> {
            rewardLiveData.value = result.data
        }

        is Result.Error -> {
            toastMessage.value = result.exception.message
        }
    }
}
