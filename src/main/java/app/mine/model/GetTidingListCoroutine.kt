/*
 * Loads one page of NewsItem entries from UserApi.getUserNews by page number, size and an optional
 * lastTime, and wraps the call as a suspend function object with no parameters.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.NewsItem

/**
 * lastTime may be null and is passed on unchanged, so how a null is sent is decided by UserApi.
 */
suspend fun getTidingList(pageNum: Int, pageSize: Int, lastTime: Long?): Response<NetBaseBean<PageData<NewsItem>>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getUserNews(pageNum, pageSize, lastTime)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetTidingListCoroutine(private val pageNum: Int, private val pageSize: Int, private val lastTime: Long?) : suspend () -> Response<NetBaseBean<PageData<NewsItem>>> {
    override suspend fun invoke() = getTidingList(pageNum, pageSize, lastTime)
}
