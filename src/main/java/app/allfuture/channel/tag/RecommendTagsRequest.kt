/*
 * Suspends on the CommonTag API's recommend call for a module, passing the refresh flag through.
 */
package app.allfuture.channel.tag

import app.net.annotation.ServiceCreator
import commontag.api.CommonTagApi

suspend fun requestRecommendTags(moduleId: Long, refresh: Boolean) =
    ServiceCreator.getInstance().create(CommonTagApi::class.java).fetchRecommend(moduleId, refresh)
