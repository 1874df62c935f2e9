/*
 * Fetches one page of change records as GuessInfo items through UserApi.getChangeRecords, and
 * wraps the call in a suspend function object with no parameters that holds the page number and
 * size.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.GuessInfo

suspend fun getChangeRecord(pageNum: Int, pageSize: Int): Response<NetBaseBean<PageData<GuessInfo>>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getChangeRecords(pageNum, pageSize)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetChangeRecordCoroutine(private val pageNum: Int, private val pageSize: Int) : suspend () -> Response<NetBaseBean<PageData<GuessInfo>>> {
    /**
     * The page values are fixed at construction, so loading another page needs a new instance.
     */
    override suspend fun invoke() = getChangeRecord(pageNum, pageSize)
}
