/*
 * Fetches channel groups via getUserChannelInfoV2, publishes them to goldenPositions and shares
 * that same object as filterState and CityState.locationState; failures only set errorMessage.
 */
package app.home.viewmodel

import app.allfuture.network.api.Result
import app.city.location.CityState
import app.scene.model.GoldenChannelGroups

class UserChannelInfoV2Coroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        val userChannelInfo =
            viewModel.feedRepository.getUserChannelInfoV2()
        if (userChannelInfo is Result.Success) {
            viewModel.goldenPositions.value = userChannelInfo.data
            // goldenPositions is assigned before this cast, so data of another type throws after
            // it has already been published.
            val value = userChannelInfo.data as GoldenChannelGroups
            viewModel.filterState = value
            CityState.locationState = value
        }else if (userChannelInfo is Result.Error) {
            viewModel.errorMessage.value = userChannelInfo.exception.message
        }
    }
}
