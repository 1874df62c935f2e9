/*
 * Sends a request body of any type to the game feed endpoint; call() builds the FutureApi service
 * each time and returns the Retrofit response holding a GameFeed.
 */
package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator
import app.feed.dto.GameFeed
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class GameFeedCall(private val request: Any) {

    suspend fun call(): Response<NetBaseBean<GameFeed>> {
        // Untyped result; DalvaRenFeedViewModel casts it to GameFeed.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .postGameFeed(request)
    }

}
