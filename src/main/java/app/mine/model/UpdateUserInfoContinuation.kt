/*
 * Pushes a user profile update through UserApi.updateUserInfo and wraps it as a suspend function
 * object that sends the stored params on invoke.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean

//更新用户信息
suspend fun updateUserInfo(params:Any): Response<NetBaseBean<Void>> {
    return ServiceCreator.getInstance().create(UserApi::class.java).updateUserInfo(params)
}

/** The request as the block ApiRepository.apiRequest runs. */
class UpdateUserInfoContinuation(private val params:Any) : suspend () -> Response<NetBaseBean<Void>> {
    /**
     * Calling invoke again repeats the update with the same params.
     */
    override suspend fun invoke() = updateUserInfo(params)
}
