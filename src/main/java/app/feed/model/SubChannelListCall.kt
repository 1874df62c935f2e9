package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator

class SubChannelListCall(private val gameKey: String) {

    suspend fun call(): Any? {
        // Untyped result; SubChannelListTask posts it straight to mutableChannels.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getChannelChildren(gameKey)
    }

}
