/*
 * Retrieves a single ChildInfo from UserApi.getChildInfo; the call takes no arguments, so the
 * wrapper class holds no state and every instance behaves the same.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.user.bean.ChildInfo

suspend fun getKidsInformation(): Response<NetBaseBean<ChildInfo>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getChildInfo()
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetKidsInformationCoroutine() : suspend () -> Response<NetBaseBean<ChildInfo>> {
    override suspend fun invoke() = getKidsInformation()
}
