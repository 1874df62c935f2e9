/*
 * Requests child channels under the given key; call() builds the FutureApi service each time and
 * returns the Retrofit response with a Channel list, leaving error mapping to callers.
 */
package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class SubChannelListCall(private val gameKey: String) {

    suspend fun call(): Response<NetBaseBean<List<Channel>>> {
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getChannelChildren(gameKey)
    }

}
