/*
 * Declares a Retrofit service with one suspend GET call that fetches category details by id,
 * home-node flag and region id and returns the raw Response wrapping a NetBaseBean of
 * CategoryBean. NetConfigs lists a preview and a release base URL keyed by netType.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.CategoryBean

import app.net.annotation.NetConfig
import app.net.annotation.NetConfigs
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@NetConfigs(
    NetConfig(baseUrl = "https://preview.service.example", netType = "preview"),
    NetConfig(baseUrl = "https://service.example", netType = "release")
)
interface NetApis {

    @GET("/api/m/future/commonCategory/v4/n/detail")
    suspend fun getCategoryInfo(
        @Query("id")
        id: Long,
        @Query("homeNode")
        homeNode: Boolean,
        @Query("regionId")
        regionId: Int
    ): Response<NetBaseBean<CategoryBean>>
}
