/*
 * Places a guess bet for a GuessVoteViewModel and feeds the outcome into that view model's
 * LiveData. The request runs through its holder's apiRequest wrapper around GuessRequestCoroutine,
 * which yields a Result.
 */
package app.community.viewmodel

import app.allfuture.common.paging.GuessBet
import app.allfuture.network.api.Result
import app.mine.UserManager
import app.mine.saveCoins
import app.social.feed.model.BetResult

class GuessLoadCoroutine(private val owner: GuessVoteViewModel, private val request: GuessBet) {

    suspend operator fun invoke() {
        val holder = owner.holder
        val result = holder.apiRequest(GuessRequestCoroutine(request)::invoke)
        when (result) {
            is Result.Success -> {
                (result.data as BetResult).apply {
                    // Coins are saved only when the bet reports success, but the page result below
                    // is posted either way.
                    if (isSuccess) {
                        UserManager.getInstance().apply {
                            saveCoins(coinCount)
                        }
                    }
                }
                // The original request travels with the reply so observers know which bet it
                // answers.
                owner.pageResult.value = Pair(request, result.data)
            }
            is Result.Error -> {
                owner.message.value = result.exception.message
            }
        }
    }
}
