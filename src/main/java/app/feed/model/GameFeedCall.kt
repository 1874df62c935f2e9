package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator

class GameFeedCall(private val request: Any) {

    suspend fun call(): Any? {
        // Untyped result; DalvaRenFeedViewModel casts it to GameFeed.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .postGameFeed(request)
    }

}
