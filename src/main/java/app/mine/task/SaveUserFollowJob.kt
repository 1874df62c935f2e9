/*
 * Serialises the follow relation into request parameters and sends it. On success it publishes the
 * caller's list position to followPosition, and on error it sends the exception message to
 * errorMessage.
 */
package app.mine.task

import app.json.JsonUtils
import app.allfuture.network.api.Result
import app.mine.model.SaveUserFollowContinuation
import app.user.bean.AttentionRelation

suspend fun NoticeViewModel.saveUserFollow(relation: AttentionRelation, position: Int) {
        val params = JsonUtils.toRequest(relation)
        val result = repository.apiRequest(SaveUserFollowContinuation(params))
        if (result is Result.Success) {
            followPosition.value = position
        } else if (result is Result.Error) {
            errorMessage.value = result.exception.message
        }
    }
