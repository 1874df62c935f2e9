package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * A null lastTime is forwarded to getUserNews as is; no default is applied.
 */
suspend fun getTidingList(pageNum: Int, pageSize: Int, lastTime: Long?): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getUserNews(pageNum, pageSize, lastTime)
}
