/*
 * Builds a SocialFeedApi service and sends the stored VoteSelection through submitVote, returning
 * the call's result.
 */
package app.community.viewmodel

import app.allfuture.common.paging.VoteSelection
import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi

class VoteRequestCoroutine(val request: VoteSelection) {
    suspend operator fun invoke() =
        ServiceCreator.getInstance().create(SocialFeedApi::class.java).submitVote(request)
}
