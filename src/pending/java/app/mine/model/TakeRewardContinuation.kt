package app.mine.model

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * 领取奖励
 * @param id 同时作为路径参数和请求体中的 "id" 发送
 */
suspend fun takeReward(id:Int): Result<Any> {
    // The Result comes back as is; no retry or unwrapping happens here.
    return ServiceCreator.getInstance().create(UserApi::class.java)
        .submitRewardTask(id, ParamMap().apply {
            // Mirrors the id argument above; keep both values identical.
            put("id", id)
        })
}
