/*
 * Sends a delete request for a published activity through UserApi.deleteActivity, and the class
 * keeps the JSONObject request so the call can run later as a suspend block with no parameters.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import com.alibaba.fastjson.JSONObject as e
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean

suspend fun deletePublishedActivity(activityRequest: e): Response<NetBaseBean<Void>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.deleteActivity(activityRequest)
}

/** The request as the block ApiRepository.apiRequest runs. */
class DeletePublishedActivityCoroutine(private val activityRequest: e) : suspend () -> Response<NetBaseBean<Void>> {
    /**
     * Each invoke sends the same captured request again.
     */
    override suspend fun invoke() = deletePublishedActivity(activityRequest)
}
