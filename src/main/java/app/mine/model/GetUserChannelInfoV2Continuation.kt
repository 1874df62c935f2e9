package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi

/**
 * userId is forwarded unchanged, including null; nothing here checks or defaults it.
 */
suspend fun getUserChannelInfoV2(userId: Long?): Result<MyChannelInfo> {
    return ServiceCreator.getInstance().create(UserApi::class.java).getChannelList(userId)
}
