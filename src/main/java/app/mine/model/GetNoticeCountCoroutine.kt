/*
 * Asks UserApi.getNoticeCount for a Long count with no arguments; the wrapper class has no state,
 * so every instance sends the same request.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean

suspend fun getNoticeCount(): Response<NetBaseBean<Long>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getNoticeCount()
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetNoticeCountCoroutine() : suspend () -> Response<NetBaseBean<Long>> {
    override suspend fun invoke() = getNoticeCount()
}
