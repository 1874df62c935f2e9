/*
 * Wraps the parameterless getTagGroups call as a suspend function value; each invoke builds the
 * FutureApi service and sends a new request.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import app.scene.model.ChannelGroup
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class ChannelGroupListContinuation : suspend () -> Response<NetBaseBean<List<ChannelGroup>>> {
    override suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).getTagGroups()
}
