/*
 * Sends child information to UserApi.saveChildInfo and wraps the call in a suspend function object
 * that keeps the params for a later invoke.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean

//保存儿童信息
suspend fun saveKidsInformation(params: Any): Response<NetBaseBean<Boolean>> {
    // params is forwarded untouched, so its shape is left to saveChildInfo.
    return ServiceCreator.getInstance().create(UserApi::class.java).saveChildInfo(params)
}

/** The request as the block ApiRepository.apiRequest runs. */
class SaveKidsInformationContinuation(private val params: Any) : suspend () -> Response<NetBaseBean<Boolean>> {
    override suspend fun invoke() = saveKidsInformation(params)
}
