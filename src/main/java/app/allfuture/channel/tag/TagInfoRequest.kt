/*
 * Suspends on the CommonTag API's detail call for one tag id.
 */
package app.allfuture.channel.tag

import app.net.annotation.ServiceCreator
import commontag.api.CommonTagApi

suspend fun requestTagInfo(tagId: Long) =
    ServiceCreator.getInstance().create(CommonTagApi::class.java).fetchDetail(tagId)
