package app.comment

import app.allfuture.comment.model.ReplyCommentRequest
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi

/**
 * Fetches a comment's replies through the commentDetail endpoint.
 */
suspend fun requestCommentComments(q: ReplyCommentRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).commentDetail(q)
}
