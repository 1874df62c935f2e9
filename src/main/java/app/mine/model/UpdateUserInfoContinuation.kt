package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

//更新用户信息
suspend fun updateUserInfo(params:Any): Result<Boolean> {
    // params is forwarded unchanged; no validation or conversion happens before sending.
    return ServiceCreator.getInstance().create(UserApi::class.java).updateUserInfo(params)
}
