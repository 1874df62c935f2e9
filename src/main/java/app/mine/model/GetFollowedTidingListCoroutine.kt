/*
 * Fetches one page of NewsItem entries from UserApi.getNewsList by page number and size, and wraps
 * that call in a suspend function object with no parameters.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.NewsItem

suspend fun getFollowedTidingList(pageNum: Int, pageSize: Int): Response<NetBaseBean<PageData<NewsItem>>> {
    // The UserApi service is requested from ServiceCreator's shared instance on every call and is
    // not kept here.
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getNewsList(pageNum, pageSize)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetFollowedTidingListCoroutine(private val pageNum: Int, private val pageSize: Int) : suspend () -> Response<NetBaseBean<PageData<NewsItem>>> {
    override suspend fun invoke() = getFollowedTidingList(pageNum, pageSize)
}
