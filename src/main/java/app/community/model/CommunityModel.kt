/*
 * Loads one page of community feed entries for an identity. Each call creates the SocialFeedApi
 * service and passes the fetch through apiRequest to produce a Result.
 */
package app.community.model

import app.allfuture.common.paging.PageData
import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi
import app.social.feed.model.FeedRequest
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem

class CommunityModel : ApiRepository() {

    /**
     * This function suspends, so it needs a coroutine; identity and feedRequest go to
     * fetchFeedPage unchanged.
     */
    suspend fun request(identity: String, feedRequest: FeedRequest): Result<PageData<CommunityFeedItem>> {
        return apiRequest {
            ServiceCreator.getInstance().create(SocialFeedApi::class.java)
                .fetchFeedPage(identity, feedRequest)
        }
    }
}
