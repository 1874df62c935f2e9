/*
 * Fetches one game's detail through FeedViewModel's repository and reports the outcome in
 * sourceData as a status code: 0 loaded, 2 success without data, -1 error.
 */
package app.feed.viewmodel

import app.allfuture.network.api.Result
import app.feed.dto.GameDetail
import app.feed.model.GameDetailInfoCall

class GameDetailInfoTask(
    private val viewModel: FeedViewModel,
    private val gameId : String,
    private val index : Int
) {

    suspend fun run() {
        val result = viewModel.feedRepository.apiRequest {
            GameDetailInfoCall(gameId, index).call()
        }

        if (result is Result.Success<*>) {
            if(result.data == null){
                viewModel.sourceData.postValue(2)
            }else{
                // infoData is posted before status 0, so observers reacting to status 0 can read
                // the detail.
                viewModel.infoData.postValue(result.data as GameDetail?)
                viewModel.sourceData.postValue(0)
            }
        } else if (result is Result.Error) {
            viewModel.sourceData.postValue(-1)
        }
    }
}
