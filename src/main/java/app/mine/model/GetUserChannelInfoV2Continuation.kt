/*
 * Fetches a user's channel groups from UserApi and wraps that call in a suspend function object
 * that holds the userId until it is invoked.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.scene.model.GoldenChannelGroups

suspend fun getUserChannelInfoV2(userId: Long?): Response<NetBaseBean<GoldenChannelGroups>> {
    return ServiceCreator.getInstance().create(UserApi::class.java).getChannelList(userId)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetUserChannelInfoV2Continuation(private val userId: Long?) : suspend () -> Response<NetBaseBean<GoldenChannelGroups>> {
    /**
     * Each invoke sends a fresh request with the same captured userId.
     */
    override suspend fun invoke() = getUserChannelInfoV2(userId)
}
