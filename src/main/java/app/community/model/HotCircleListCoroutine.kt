/*
 * Wraps the fetchHotCircles call as a suspending, no-argument function object. Each invoke creates
 * the SocialFeedApi service and returns the raw Retrofit Response unchecked.
 */
package app.community.model

import app.net.annotation.ServiceCreator
import app.social.feed.api.SocialFeedApi
import app.user.bean.CircleInfo
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response

class HotCircleListCoroutine : suspend () -> Response<NetBaseBean<List<CircleInfo>>> { override suspend fun invoke(): Response<NetBaseBean<List<CircleInfo>>> {
    return ServiceCreator.getInstance().create(SocialFeedApi::class.java).fetchHotCircles()
} }
