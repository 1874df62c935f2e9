/*
 * Submits a vote selection for a GuessVoteViewModel through its holder's apiRequest and
 * VoteRequestCoroutine, then posts either the result or the error message.
 */
package app.community.viewmodel

import app.allfuture.common.paging.VoteSelection
import app.allfuture.network.api.Result

class VoteLoadCoroutine(private val owner: GuessVoteViewModel, private val request: VoteSelection) {

    suspend operator fun invoke() {
        val holder = owner.holder
        val result = holder.apiRequest(VoteRequestCoroutine(request)::invoke)
        when (result) {
            is Result.Success -> {
                // Pairs the reply with the request so observers know which selection it answers.
                owner.voteResult.value = Pair(request, result.data)
            }
            is Result.Error -> {
                owner.message.value = result.exception.message
            }
        }
    }
}
