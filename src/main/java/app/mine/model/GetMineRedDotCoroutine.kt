/*
 * Fetches a MessageCounter from UserApi.getRedDot with no arguments, and wraps it as a suspend
 * function object with no state that can be passed wherever a suspend block is expected.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.user.bean.MessageCounter

suspend fun getMineRedDot(): Response<NetBaseBean<MessageCounter>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getRedDot()
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetMineRedDotCoroutine() : suspend () -> Response<NetBaseBean<MessageCounter>> {
    override suspend fun invoke() = getMineRedDot()
}
