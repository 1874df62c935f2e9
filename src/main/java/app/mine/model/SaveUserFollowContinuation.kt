package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

//用户关注保存
suspend fun saveUserFollow(params: Any): Result<Boolean> {
    // params is passed through unchanged, so callers must build the expected shape.
    return ServiceCreator.getInstance().create(UserApi::class.java).saveFollow(params)
}
