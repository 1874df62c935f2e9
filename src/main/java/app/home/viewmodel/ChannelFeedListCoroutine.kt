/*
 * Asks feedRepository for one page of a channel's feed. On success the page goes to channelFeedHot
 * when hot is true, otherwise to channelFeedLatest. On error the message goes to the shared
 * errorMessage.
 */
package app.home.viewmodel

import app.allfuture.network.api.Result
import app.home.model.ChannelFeedListContinuation

internal suspend fun HomeViewModel.loadChannelFeedList(channelId: Long, latest: Int, paging: Int, hot: Boolean) {
    when (val result = feedRepository.request(ChannelFeedListContinuation(channelId, latest, paging))) {
        is Result.Success -> if (hot)
            channelFeedHot.value = result.data
        else
            channelFeedLatest.value = result.data
        is Result.Error -> errorMessage.value = result.exception.errorMsg
    }
}
