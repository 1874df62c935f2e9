package app.community.model

import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi

suspend fun getHotCircleList(): Result<List<CircleInfo>>{
    // Builds the service on each call and returns its Result unchanged.
    return ServiceCreator.getInstance().create(SocialFeedApi::class.java).fetchHotCircles()
}
