/*
 * Submits a sign-in reward action; the suspend function object keeps type and sends the request
 * only when invoked.
 */
package app.mine.model

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.user.bean.RewardResult

/**
 * 签到
 * @param type 同时作为路径参数和请求体中的 "type" 发送
 */
suspend fun signIn(type: Int): Response<NetBaseBean<RewardResult>> {
    return ServiceCreator.getInstance().create(UserApi::class.java)
        .submitRewardAction(type, ParamMap().apply {
            put("type", type)
        })
}

/** The request as the block ApiRepository.apiRequest runs. */
class SignInContinuation(private val type: Int) : suspend () -> Response<NetBaseBean<RewardResult>> {
    override suspend fun invoke() = signIn(type)
}
