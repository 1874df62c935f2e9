/*
 * Suspends on the CommonTag API's save call with the given tag content.
 */
package app.allfuture.channel.tag

import app.net.annotation.ServiceCreator
import commontag.api.CommonTagApi

suspend fun saveTag(tagContent: String) =
    ServiceCreator.getInstance().create(CommonTagApi::class.java).saveTag(tagContent)
