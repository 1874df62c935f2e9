/*
 * Suspends on the CommonTag API's suggestion search for a keyword, paged by page and size.
 */
package app.allfuture.channel.tag

import app.net.annotation.ServiceCreator
import commontag.api.CommonTagApi

suspend fun requestTagSug(page: Int, size: Int, keyword: String) =
    ServiceCreator.getInstance().create(CommonTagApi::class.java).searchSuggestions(page, size, keyword)
