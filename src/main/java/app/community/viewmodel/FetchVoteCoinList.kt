/*
 * Creates a SocialFeedApi service through ServiceCreator and calls fetchGoldOptions, returning
 * whatever that suspend call returns.
 */
package app.community.viewmodel

import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi

class FetchVoteCoinList {
    suspend operator fun invoke() = ServiceCreator.getInstance().create(SocialFeedApi::class.java).fetchGoldOptions()
}
