/*
 * Wraps saveUserChannel as a suspend function value that sends the given ChannelList and yields a
 * Boolean in the NetBaseBean body.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response
import app.scene.model.ChannelList

class SaveUserChannelInfoContinuation(private val request: ChannelList) : suspend () -> Response<NetBaseBean<Boolean>> {
    override suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).saveUserChannel(request)
}
