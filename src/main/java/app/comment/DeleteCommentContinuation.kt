/*
 * Sends the request that deletes a comment by its id, and wraps that call as a parameterless
 * suspend block returning the raw Retrofit response.
 */
package app.comment

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

/**
 * Unlike the circle delete, the id goes into the ParamMap under the key commentId.
 */
suspend fun deleteComment(commentId: Long) = run {
    val params = ParamMap()
    params.map.put("commentId", commentId)
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).deleteComment(params)
}

/** The request as the block ApiRepository.apiRequest runs. */
class DeleteCommentContinuation(private val param: Long) : suspend () -> Response<NetBaseBean<Void>> {
    override suspend fun invoke() = deleteComment(param)
}
