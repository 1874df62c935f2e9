package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator

class ChannelFeedListContinuation(private val channelId: Long, private val page: Int, private val pageSize: Int) {
    /**
     * Each call looks up FutureApi and requests one page of this channel's group tags.
     */
    suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).getGroupTagList(channelId, page, pageSize)
}
