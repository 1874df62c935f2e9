/*
 * Loads the vote coin options for a GuessVoteViewModel by running FetchVoteCoinList through the
 * holder's apiRequest. On success the data goes into indexes; on failure the error text goes into
 * message.
 */
package app.community.viewmodel

import androidx.lifecycle.MutableLiveData
import app.allfuture.network.api.Result

class VoteCoinListLoadCoroutine(private val owner: GuessVoteViewModel) {

    suspend operator fun invoke() {
        val holder = owner.holder
        val result = holder.apiRequest(FetchVoteCoinList()::invoke)
        when (result) {
            is Result.Success -> {
                (owner.indexes as MutableLiveData<Any?>).value = result.data
            }
            is Result.Error -> {
                owner.message.value = result.exception.message
            }
        }
    }
}
