package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

//保存儿童信息
suspend fun saveKidsInformation(params: Any): Result<Boolean> {
    // params is untyped and forwarded as is; nothing here checks its content.
    return ServiceCreator.getInstance().create(UserApi::class.java).saveChildInfo(params)
}
