package app.channel.feed

import androidx.lifecycle.viewModelScope
import app.allfuture.network.api.Result
import app.home.model.ChannelFeedListContinuation
import app.home.model.ChannelGroupListContinuation
import app.home.viewmodel.HomeViewModel
import kotlinx.coroutines.launch

/*
 * The topics page's two requests, on the home view model its page holds (the request bodies are
 * the first commit's ChannelGroupListContinuation and ChannelFeedListContinuation); a failure goes
 * to the model's error message like its other requests.
 */

/** Fetches the topic groups into feedList. */
fun HomeViewModel.getChannelGroupList() {
    viewModelScope.launch {
        when (val result = feedRepository.request(ChannelGroupListContinuation())) {
            is Result.Success -> feedList.value = result.data
            is Result.Error -> errorMessage.value = result.exception.errorMsg
        }
    }
}

/**
 * Fetches one page of a group's topics: a first page (isHot) into channelFeedHot, a later page
 * into channelFeedLatest.
 */
fun HomeViewModel.channelFeedList(channelId: Long, page: Int, pageSize: Int, isHot: Boolean) {
    viewModelScope.launch {
        when (val result = feedRepository.request(ChannelFeedListContinuation(channelId, page, pageSize))) {
            is Result.Success -> if (isHot) channelFeedHot.value = result.data else channelFeedLatest.value = result.data
            is Result.Error -> errorMessage.value = result.exception.errorMsg
        }
    }
}
