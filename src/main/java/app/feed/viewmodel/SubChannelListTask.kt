/*
 * Loads the child channels of "game" and posts them to mutableChannels; on error the exception
 * message goes to mutableTitle, leaving the channel list unchanged.
 */
package app.feed.viewmodel

import app.allfuture.network.api.Result
import app.feed.model.SubChannelListCall

class SubChannelListTask(
    private val viewModel: ChannelViewModel
) {

    suspend fun run() {
        val result = viewModel.channelRepository.apiRequest {
            SubChannelListCall("game").call()
        }

        if (result is Result.Success) {
            viewModel.mutableChannels.postValue(result.data)
        } else if (result is Result.Error) {
            viewModel.mutableTitle.postValue(result.exception.message)
        }
    }
}
