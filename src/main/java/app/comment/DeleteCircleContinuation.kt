/*
 * Sends the request that deletes a circle by its id, and wraps that call as a parameterless
 * suspend block returning the raw Retrofit response.
 */
package app.comment

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

/**
 * The id goes into a ParamMap under the key id, and the result comes straight from
 * CircleCommentApi.deleteCircle.
 */
suspend fun deleteCircle(circleId: Long) = run {
    val params = ParamMap()
    params.map.put("id", circleId)
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).deleteCircle(params)
}

/** The request as the block ApiRepository.apiRequest runs. */
class DeleteCircleContinuation(private val param: Long) : suspend () -> Response<NetBaseBean<Void>> {
    override suspend fun invoke() = deleteCircle(param)
}
