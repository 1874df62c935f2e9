package app.comment

import app.param.ParamMap
import app.net.annotation.ServiceCreator
import circle.api.CircleCommentApi

/**
 * Sends the circle id under the key "id" through CircleCommentApi.
 */
suspend fun deleteCircle(circleId: Long) = run {
    val params = ParamMap()
    params.map.put("id", circleId)
    ServiceCreator.getInstance().create(CircleCommentApi::class.java).deleteCircle(params)
}
