/*
 * Loads a user's profile through UserApi.getUserInfo and packages the call as a suspend function
 * object that stores userId and sends nothing until invoked.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo

//获取用户信息
suspend fun getUserInfo(userId: Long?): Response<NetBaseBean<UserInfo>> {
    // Builds a new UserApi proxy on every call.
    return ServiceCreator.getInstance().create(UserApi::class.java).getUserInfo(userId)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetUserInfoContinuation(private val userId: Long?) : suspend () -> Response<NetBaseBean<UserInfo>> {
    override suspend fun invoke() = getUserInfo(userId)
}
