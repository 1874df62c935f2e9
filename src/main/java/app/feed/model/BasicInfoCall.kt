/*
 * Wraps one suspend request for a channel's basic info: call() builds the FutureApi service and
 * returns the Retrofit response holding GameLabels.
 */
package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator
import app.feed.dto.GameLabels
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class BasicInfoCall(private val channel: String) {

    suspend fun call(): Response<NetBaseBean<GameLabels>> {
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getChannelBasicInfo(channel)
    }

}
