/*
 * Retrieves one page of ActivityInfo records through UserApi.getActivityList by page number and
 * size, and exposes the call as a suspend function object.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.ActivityInfo

suspend fun getPublishedActivity(pageNum: Int, pageSize: Int): Response<NetBaseBean<PageData<ActivityInfo>>> {
    // The Response is returned without checking its status, so handling errors falls to the
    // caller.
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getActivityList(pageNum, pageSize)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetPublishedActivityCoroutine(private val pageNum: Int, private val pageSize: Int) : suspend () -> Response<NetBaseBean<PageData<ActivityInfo>>> {
    override suspend fun invoke() = getPublishedActivity(pageNum, pageSize)
}
