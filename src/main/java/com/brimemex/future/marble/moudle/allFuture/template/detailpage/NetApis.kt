/*
 * Declares the Retrofit endpoint for the detail header, with one base URL per netType given
 * through NetConfigs. source defaults to 0, so callers such as DetailHeaderModel pass only the id.
 */
package com.brimemex.future.marble.moudle.allFuture.template.detailpage

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem
import app.net.annotation.NetConfig
import app.net.annotation.NetConfigs
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@NetConfigs(
    NetConfig(baseUrl = "https://preview.api.example",netType = "preview"),
    NetConfig(baseUrl = "https://api.example",netType = "release"),
)
interface NetApis {

    @GET("/api/m/future/v1/n/header")
    suspend fun getHeaderInfo(
        @Query("id") activityId: Long,
        @Query("source") source: Int = 0): Response<NetBaseBean<FeedItem>>

}
