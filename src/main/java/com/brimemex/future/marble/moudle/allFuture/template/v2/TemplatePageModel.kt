/*
 * Loads a CategoryBean for a category id through the NetApis service. Because the call runs inside
 * apiRequest, callers receive a Result instead of the raw response.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean

import app.allfuture.network.api.ApiRepository
import app.allfuture.network.api.Result
import app.net.annotation.ServiceCreator

class TemplatePageModel: ApiRepository() {
    suspend fun requestCommonCategoryInfo(id: Long, homeNode: Boolean = true, regionId: Int = 0): Result<CategoryBean> {
        return apiRequest {
            // The service proxy is created again on each request rather than held in a field.
            val apis = ServiceCreator.getInstance().create(NetApis::class.java)
            apis.getCategoryInfo(id, homeNode, regionId)
        }
    }
}
