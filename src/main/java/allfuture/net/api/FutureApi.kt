package allfuture.net.api

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.RecommendBanner

import app.allfuture.common.paging.PageData
import app.channel.search.follow.model.ChannelPageData
import app.net.annotation.NetConfig
import app.net.annotation.NetConfigs
import app.scene.model.ChannelGroup
import app.scene.model.ChannelList
import app.scene.model.DateRangeResponse
import app.scene.model.GoldenChannelGroups
import app.scene.model.TopicItem
import app.scene.model.WeatherInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each entry ties a netType name to the base URL for that environment. Every path below begins
 * with '/', so it resolves against the host root of whichever base URL is chosen.
 */
@NetConfigs(
    NetConfig(netType = "preview", baseUrl = "https://preview.backend.example"),
    NetConfig(netType = "release", baseUrl = "https://backend.example"),
)
interface FutureApi {
    // These are suspend functions: the call runs when a coroutine awaits it.
    @GET("/api/m/future/recommend/v1/n/banner")
    suspend fun getRecommendBanner(@Query("regionId") regionId: Int): Response<NetBaseBean<RecommendBanner>>

    /**
     * @param name tag name
     */
    @GET("/api/m/future/commonTag/v1/n/search")
    suspend fun searchTags(@Query("name") name: String?, @Query("page") page: Int, @Query("size") size: Int): Response<NetBaseBean<ChannelPageData>>


    // The boxed Long and Integer may be null, and Retrofit leaves a null @Query out of the URL.
    // The primitive int parameters elsewhere are always sent.
    @GET("/api/m/future/commonTag/v1/n/group/tag/list")
    suspend fun getGroupTagList(@Query("groupId") groupId: Long?, @Query("page") page: Int?, @Query("size") size: Int?): Response<NetBaseBean<PageData<TopicItem>>>

    @GET("/api/m/future/commonTag/v1/n/group/list")
    suspend fun getTagGroups(): Response<NetBaseBean<List<ChannelGroup>>>

    @GET("/api/m/future/v3/n/user/channel/list")
    suspend fun getUserChannelListV3(@Query("userId") userId: Long?): Response<NetBaseBean<GoldenChannelGroups>>

    @GET("/api/m/future/v2/n/user/channel/list")
    suspend fun getUserChannelList(@Query("userId") userId: Long?): Response<NetBaseBean<GoldenChannelGroups>>

    @POST("/api/m/future/v2/y/user/channel/save")
    suspend fun saveUserChannel(@Body channelList: ChannelList): Response<NetBaseBean<Boolean>>

    // The body is typed Object, so its JSON shape depends only on what the caller passes to the
    // converter.
    @POST("/api/m/future/v2/y/user/follow/save")
    suspend fun saveUserFollow(@Body requestBody: Any): Response<NetBaseBean<Void>>

    // The long date and both ints are always sent; operateType and tagIds are dropped from the URL
    // when null.
    @GET("/api/m/future/overall/listByDay")
    suspend fun listOverallByDay(@Query("date") date: Long, @Query("page") page: Int, @Query("size") size: Int, @Query("operateType") operateType: String?, @Query("cityCode") cityCode: Int, @Query("tagIds") tagIds: String?): Response<NetBaseBean<DateRangeResponse>>

    // cityId is written into the path itself, not the query string.
    @GET("/api/m/future/v1/n/weather/query/{cityId}")
    suspend fun queryWeather(@Path("cityId") cityId: Int): Response<NetBaseBean<List<WeatherInfo>>>
}
