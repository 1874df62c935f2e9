package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Backed by getActivityList; pageNum and pageSize pass through without any checks.
 */
suspend fun getPublishedActivity(pageNum: Int, pageSize: Int): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getActivityList(pageNum, pageSize)
}
