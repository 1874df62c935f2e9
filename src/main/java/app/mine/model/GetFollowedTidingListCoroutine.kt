package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Backed by getNewsList; pageNum and pageSize are forwarded without any validation.
 */
suspend fun getFollowedTidingList(pageNum: Int, pageSize: Int): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getNewsList(pageNum, pageSize)
}
