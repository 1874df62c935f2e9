/*
 * Saves a user follow through UserApi.saveFollow and exposes the call as a suspend function object
 * that stores params and sends them on invoke.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean

//用户关注保存
suspend fun saveUserFollow(params: Any): Response<NetBaseBean<Void>> {
    // With Void as the payload type, any data value can only be null.
    return ServiceCreator.getInstance().create(UserApi::class.java).saveFollow(params)
}

/** The request as the block ApiRepository.apiRequest runs. */
class SaveUserFollowContinuation(private val params: Any) : suspend () -> Response<NetBaseBean<Void>> {
    override suspend fun invoke() = saveUserFollow(params)
}
