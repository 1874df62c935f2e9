/*
 * Loads basic info for the "game" channel and posts it to mutableBasicInfo; on error the exception
 * message goes to mutableTitle instead.
 */
package app.feed.viewmodel

import app.allfuture.network.api.Result
import app.feed.model.BasicInfoCall

class MainBasicInfoTask(
    private val viewModel: ChannelViewModel
) {

    suspend fun run(){
        val result = viewModel.channelRepository.apiRequest {
            BasicInfoCall("game").call()
        }

        if (result is Result.Success) {
            viewModel.mutableBasicInfo.postValue(result.data)
        } else if (result is Result.Error) {
            viewModel.mutableTitle.postValue(result.exception.message)
        }
    }

}
