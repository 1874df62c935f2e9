/*
 * Sends a new comment from a CommentPublishRequest through CircleCommentApi.sendComment, and wraps
 * that call as a suspend block whose response carries the created Comment.
 */
package app.comment

import app.allfuture.comment.model.CommentPublishRequest
import app.allfuture.comment.model.Comment
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

suspend fun postComment(comment: CommentPublishRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).sendComment(comment)
}

/** The request as the block ApiRepository.apiRequest runs. */
class PostCommentContinuation(private val param: CommentPublishRequest) : suspend () -> Response<NetBaseBean<Comment>> {
    /**
     * The stored request is passed on unchanged, so each invoke sends it again.
     */
    override suspend fun invoke() = postComment(param)
}
