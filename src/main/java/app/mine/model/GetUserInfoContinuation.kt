package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

//获取用户信息
suspend fun getUserInfo(userId: Long?): Result<UserInfo> {
    // The nullable userId goes straight to the API; the Result is returned unwrapped.
    return ServiceCreator.getInstance().create(UserApi::class.java).getUserInfo(userId)
}
