/*
 * Holds a game id and index and, on call(), builds the FutureApi service and requests that game's
 * detail, returning the Retrofit response for the caller's repository.
 */
package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator
import app.feed.dto.GameDetail
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class GameDetailInfoCall(private val gameId: String, private val index: Int) {

    suspend fun call(): Response<NetBaseBean<GameDetail>> {
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getGameInfo(gameId, index)
    }

}
