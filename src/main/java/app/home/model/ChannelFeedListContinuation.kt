/*
 * Packages a paged getGroupTagList call as a suspend function value, so HomeModel.request can run
 * it later; nothing is sent until invoke is called.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import app.allfuture.common.paging.PageData
import app.scene.model.TopicItem
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class ChannelFeedListContinuation(private val channelId: Long, private val page: Int, private val pageSize: Int) : suspend () -> Response<NetBaseBean<PageData<TopicItem>>> {
    override suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).getGroupTagList(channelId, page, pageSize)
}
