package app.comment

import app.allfuture.comment.model.CommentPublishRequest
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi

/**
 * Passes the publish request to sendComment with no extra parameters.
 */
suspend fun postComment(comment: CommentPublishRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).sendComment(comment)
}
