/*
 * Sends a follow request built from group and reports only failures to errorMessage; a successful
 * save updates no view model state.
 */
package app.home.viewmodel

import app.home.model.SaveFollowContinuation
import app.allfuture.network.api.Result
import app.json.JsonUtils
import app.scene.model.RelationInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Typed as suspend (CoroutineScope) -> Unit, so an instance can be handed directly to launch as
 * its block.
 */
class SaveFollowRecommendCoroutine(private val viewModel: HomeViewModel,private val group:RelationInfo) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val request = JsonUtils.toRequest(group)
        val feedList = viewModel.feedRepository.request(SaveFollowContinuation(request))
        if (feedList is Result.Error) {
            viewModel.errorMessage.value = feedList.exception.message
        }
    }
}
