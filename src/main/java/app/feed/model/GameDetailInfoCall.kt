package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator

class GameDetailInfoCall(private val gameId: String, private val index: Int) {

    suspend fun call(): Any? {
        // Untyped result; GameDetailInfoTask casts it to GameDetail.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getGameInfo(gameId, index)
    }

}
