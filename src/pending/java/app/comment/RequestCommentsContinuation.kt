package app.comment

import app.allfuture.comment.model.CommentRequest
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi

/**
 * Loads the comment list for the given request through listComments.
 */
suspend fun requestComments(q: CommentRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).listComments(q)
}
