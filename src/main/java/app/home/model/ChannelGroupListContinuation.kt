package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator

class ChannelGroupListContinuation {
    /**
     * Takes no parameters; each invocation looks up FutureApi, then requests the tag groups.
     */
    suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).getTagGroups()
}
