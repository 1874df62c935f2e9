/*
 * Fetches one header item by id through the NetApis Retrofit service, handing the call to
 * apiRequest, which yields a Result of FeedItem.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import app.net.annotation.ServiceCreator
import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

class DetailHeaderModel : ApiRepository() {

    suspend fun getHeaderInfo(id: Long): Result<FeedItem> {
        return apiRequest {
            ServiceCreator.getInstance().create(NetApis::class.java).getHeaderInfo(id)
        }
    }
}
