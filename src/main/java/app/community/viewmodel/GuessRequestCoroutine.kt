/*
 * Builds a SocialFeedApi service and sends the stored GuessBet through placeBet, returning the
 * call's result.
 */
package app.community.viewmodel

import app.allfuture.common.paging.GuessBet
import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi

class GuessRequestCoroutine(val request: GuessBet) {
    suspend operator fun invoke() =
        ServiceCreator.getInstance().create(SocialFeedApi::class.java).placeBet(request)
}
