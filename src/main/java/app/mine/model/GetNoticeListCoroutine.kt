package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Paging is forwarded as given; zero or negative values are not rejected.
 */
suspend fun getNoticeList(pageNum: Int, pageSize: Int): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getNoticeList(pageNum, pageSize)
}
