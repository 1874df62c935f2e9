/*
 * Fetches a CommentListResponse for a CommentRequest through CircleCommentApi.listComments, and
 * wraps that call as a parameterless suspend block returning the raw Retrofit response.
 */
package app.comment

import app.allfuture.comment.model.CommentRequest
import app.allfuture.comment.model.CommentListResponse
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

suspend fun requestComments(q: CommentRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).listComments(q)
}

/** The request as the block ApiRepository.apiRequest runs. */
class RequestCommentsContinuation(private val param: CommentRequest) : suspend () -> Response<NetBaseBean<CommentListResponse>> {
    /**
     * The stored query is reused as given, so each invoke repeats the same list request.
     */
    override suspend fun invoke() = requestComments(param)
}
