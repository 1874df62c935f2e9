package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator
import app.scene.model.ChannelList

class SaveUserChannelInfoContinuation(private val request: ChannelList) {
    /**
     * The whole ChannelList request is passed as given to saveUserChannel.
     */
    suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).saveUserChannel(request)
}
