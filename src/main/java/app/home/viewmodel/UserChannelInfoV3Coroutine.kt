/*
 * Same flow as the V2 loader but through getUserChannelInfoV3: the result goes to goldenPositions
 * and, as one shared object, to filterState and CityState.locationState; failures set
 * errorMessage.
 */
package app.home.viewmodel

import app.allfuture.network.api.Result
import app.city.location.CityState
import app.scene.model.GoldenChannelGroups

class UserChannelInfoV3Coroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        val userChannelInfo =
            viewModel.feedRepository.getUserChannelInfoV3()
        if (userChannelInfo is Result.Success) {
            viewModel.goldenPositions.value = userChannelInfo.data
            // The cast runs after goldenPositions is set, so a non-GoldenChannelGroups result
            // throws with that value already published.
            val value = userChannelInfo.data as GoldenChannelGroups
            viewModel.filterState = value
            CityState.locationState = value
        }else if (userChannelInfo is Result.Error) {
            viewModel.errorMessage.value = userChannelInfo.exception.message
        }
    }
}
