/*
 * Requests recommended banners for the given type and writes them to the view model's banner, or
 * the failure message to errorMessage; any other Result leaves both untouched.
 */
package app.home.viewmodel

import app.home.model.RecommendBannerContinuation
import app.allfuture.network.api.Result

class RecommendBannerCoroutine(private val viewModel: HomeViewModel, private val type:Int) {

    suspend operator fun invoke() {
        val feedList = viewModel.feedRepository.request(RecommendBannerContinuation(type))
        if (feedList is Result.Success){
            viewModel.banner.value = feedList.data
        }else if (feedList is Result.Error) {
            viewModel.errorMessage.value = feedList.exception.message
        }
    }
}
