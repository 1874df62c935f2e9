package app.feed.viewmodel

import app.allfuture.network.api.Result
import app.feed.model.SubChannelListCall

class SubChannelListTask(
    private val viewModel: ChannelViewModel
) {

    suspend fun run() {
        val r = viewModel.channelRepository.apiRequest {
            SubChannelListCall("game").call()
        }

        if (r is Result.Success) {
            viewModel.mutableChannels.postValue(r.data)
        } else if (r is Result.Error) {
            // Errors share mutableTitle with MainBasicInfoTask, so whichever posts last is what
            // observers see.
            viewModel.mutableTitle.postValue(r.exception.message)
        }
    }
}
