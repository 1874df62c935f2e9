package app.mine.model

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import app.user.api.WechatApi

/**
 * Goes through WechatApi, not UserApi; the request map is sent unchanged.
 */
suspend fun sendSubscribeMessage(request:ParamMap): Result<Boolean> {
    return ServiceCreator.getInstance().create(WechatApi::class.java).subscribeMessage(request)
}
