/*
 * Loads one page of MessageItem entries from UserApi.getNoticeList by page number and size, and
 * wraps that call as a suspend function object with no parameters.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.MessageItem

suspend fun getNoticeList(pageNum: Int, pageSize: Int): Response<NetBaseBean<PageData<MessageItem>>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getNoticeList(pageNum, pageSize)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetNoticeListCoroutine(private val pageNum: Int, private val pageSize: Int) : suspend () -> Response<NetBaseBean<PageData<MessageItem>>> {
    /**
     * Page number and size are captured at construction, so each page needs its own instance.
     */
    override suspend fun invoke() = getNoticeList(pageNum, pageSize)
}
