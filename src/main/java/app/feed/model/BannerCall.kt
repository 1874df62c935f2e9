package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator

class BannerCall(private val bannerKey: String) {

    suspend fun call(): Any? {
        // Untyped result; DalvaRenFeedViewModel casts it to a List of banner entries.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getBoardList(bannerKey)
    }

}
