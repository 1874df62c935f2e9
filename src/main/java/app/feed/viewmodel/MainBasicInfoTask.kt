package app.feed.viewmodel

import app.allfuture.network.api.Result
import app.feed.model.BasicInfoCall

class MainBasicInfoTask(
    private val viewModel: ChannelViewModel
) {

    suspend fun run(){
        val r = viewModel.channelRepository.apiRequest {
            BasicInfoCall("game").call()
        }

        if (r is Result.Success) {
            viewModel.mutableBasicInfo.postValue(r.data)
        } else if (r is Result.Error) {
            // Failures reuse mutableTitle to carry the exception message, which may be null.
            viewModel.mutableTitle.postValue(r.exception.message)
        }
    }

}
