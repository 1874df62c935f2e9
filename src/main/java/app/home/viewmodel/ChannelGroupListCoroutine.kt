/*
 * Fetches the channel group list through the view model's repository and publishes the data to
 * feedList, or the exception message to errorMessage; any other Result changes nothing.
 */
package app.home.viewmodel

import app.home.model.ChannelGroupListContinuation
import app.allfuture.network.api.Result

class ChannelGroupListCoroutine(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        val feedList = viewModel.feedRepository.request(ChannelGroupListContinuation())
        if (feedList is Result.Success){
            viewModel.feedList.value = feedList.data
        }else if (feedList is Result.Error) {
            viewModel.errorMessage.value = feedList.exception.message
        }
    }
}
