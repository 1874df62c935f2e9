/*
 * Fetches a RedPacketSwitch from UserApi.getRedPacketMaster with no arguments; the wrapper class
 * has no state and lets the call be handed around as a suspend block with no parameters.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.user.bean.RedPacketSwitch

suspend fun getRedPacketInfo(): Response<NetBaseBean<RedPacketSwitch>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getRedPacketMaster()
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetRedPacketInfoCoroutine() : suspend () -> Response<NetBaseBean<RedPacketSwitch>> {
    override suspend fun invoke() = getRedPacketInfo()
}
