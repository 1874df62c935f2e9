package app.feed.model

import app.feed.api.FutureApi
import app.net.annotation.ServiceCreator

class BasicInfoCall(private val channel: String) {

    suspend fun call(): Any? {
        // Untyped result; MainBasicInfoTask posts it to mutableBasicInfo without a cast.
        return ServiceCreator.getInstance().create(FutureApi::class.java)
            .getChannelBasicInfo(channel)
    }

}
