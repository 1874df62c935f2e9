package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator

class SaveFollowContinuation(private val value: Any) {
    /**
     * value is typed Any and handed to saveUserFollow without any check or conversion.
     */
    suspend operator fun invoke() =
            ServiceCreator.getInstance().create(FutureApi::class.java).saveUserFollow(value)
}
