/*
 * Posts a subscribe-message request through WechatApi rather than UserApi and wraps it as a
 * suspend function object that sends the stored request on invoke.
 */
package app.mine.model

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import app.user.api.WechatApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean

suspend fun sendSubscribeMessage(request: Any): Response<NetBaseBean<Void>> {
    // request is forwarded as given.
    return ServiceCreator.getInstance().create(WechatApi::class.java).subscribeMessage(request)
}

/** The request as the block ApiRepository.apiRequest runs. */
class SendSubscribeMessageContinuation(private val request: Any) : suspend () -> Response<NetBaseBean<Void>> {
    override suspend fun invoke() = sendSubscribeMessage(request)
}
