/*
 * Creates a FutureApi service through ServiceCreator and runs its tag search with keyword, type
 * and page.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.net.annotation.ServiceCreator

internal suspend fun searchChannelTags(keyword: String, type: Int, page: Int) =
    ServiceCreator.getInstance().create(FutureApi::class.java)
        .searchTags(keyword, type, page)
