package app.community.model

import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi

suspend fun  getHotCircleListByIdentity(identity: String): Result<List<CircleInfo>> {
    // Same as getHotCircleList, but asks for recommended circles for the given identity.
    return ServiceCreator.getInstance().create(SocialFeedApi::class.java).fetchRecommendCircles(identity)
}
