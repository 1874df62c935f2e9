package app.comment

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi

/**
 * Uses the key "commentId", unlike the "id" key used when deleting a circle.
 */
suspend fun deleteComment(commentId: Long) = run {
    val params = ParamMap()
    params.map.put("commentId", commentId)
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).deleteComment(params)
}
