package app.comment

import app.allfuture.comment.model.SocialPublishRequest
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi

/**
 * Passes the publish request to saveCircle with no extra parameters.
 */
suspend fun postCircle(post: SocialPublishRequest) = run {
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).saveCircle(post)
}
