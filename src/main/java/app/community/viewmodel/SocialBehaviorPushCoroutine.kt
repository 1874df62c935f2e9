/*
 * Sends one social action to the server by passing the endpoint path and payload given at
 * construction to reportAction on a SocialFeedApi service.
 */
package app.community.viewmodel

import app.allfuture.common.paging.SocialAction
import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi

class SocialBehaviorPushCoroutine(
        private val behaviorPath: String, private val behaviorRequest: SocialAction) {

    suspend operator fun invoke() = ServiceCreator.getInstance().create(SocialFeedApi::class.java)
            .reportAction(behaviorPath, behaviorRequest)
}
