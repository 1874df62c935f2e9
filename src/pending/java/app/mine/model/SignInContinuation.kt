package app.mine.model

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * 签到
 * @param type 同时作为路径参数和请求体中的 "type" 发送
 */
suspend fun signIn(type: Int): Result<String> {
    // The Result comes back as is; no retry or unwrapping happens here.
    return ServiceCreator.getInstance().create(UserApi::class.java)
        .submitRewardAction(type, ParamMap().apply {
            // Must equal the first argument; change both together.
            put("type", type)
        })
}
