package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * Paging values pass straight through, with no range check on either one.
 */
suspend fun getChangeRecord(pageNum: Int, pageSize: Int): RequestCallback<Any> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getChangeRecords(pageNum, pageSize)
}
