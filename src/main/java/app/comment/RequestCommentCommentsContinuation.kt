/*
 * Fetches a CommentPage for a ReplyCommentRequest through CircleCommentApi.commentDetail, and
 * wraps that call as a parameterless suspend block returning the raw Retrofit response.
 */
package app.comment

import app.allfuture.comment.model.ReplyCommentRequest
import app.allfuture.comment.model.CommentPage
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

suspend fun requestCommentComments(q: ReplyCommentRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).commentDetail(q)
}

/** The request as the block ApiRepository.apiRequest runs. */
class RequestCommentCommentsContinuation(private val param: ReplyCommentRequest) : suspend () -> Response<NetBaseBean<CommentPage>> {
    /**
     * The stored query is reused as given, so each invoke repeats the same page request.
     */
    override suspend fun invoke() = requestCommentComments(param)
}
