/*
 * Claims a task reward by id; the suspend function object keeps id and sends the request only when
 * invoked.
 */
package app.mine.model

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.user.bean.TaskRewardResult

/**
 * 领取奖励
 * @param id 同时作为路径参数和请求体中的 "id" 发送
 */
suspend fun takeReward(id:Int): Response<NetBaseBean<TaskRewardResult>> {
    return ServiceCreator.getInstance().create(UserApi::class.java)
        .submitRewardTask(id, ParamMap().apply {
            put("id", id)
        })
}

/** The request as the block ApiRepository.apiRequest runs. */
class TakeRewardContinuation(private val id:Int) : suspend () -> Response<NetBaseBean<TaskRewardResult>> {
    override suspend fun invoke() = takeReward(id)
}
