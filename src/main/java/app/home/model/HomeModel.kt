/*
 * Fetches home screen data through BaseModel.apiRequest, which takes a call returning a Retrofit
 * Response of NetBaseBean and gives back a Result. The continuation classes in this package plug
 * into request. getListByDay and the two channel methods build their FutureApi calls inline
 * instead. The two channel methods differ only in which endpoint they call, and both may rewrite
 * the returned channel groups in place before handing them back.
 */
package app.home.model

import allfuture.net.api.FutureApi
import app.allfuture.network.api.Result
import app.net.annotation.ServiceCreator
import app.net.request.BaseModel
import app.scene.model.DateRangeResponse
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import retrofit2.Response
import app.scene.model.GoldenChannelGroups
import app.share2.UserSession as UserManager
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean

class HomeModel : BaseModel() {

    /** Runs one of the home API calls (the *Continuation classes) through apiRequest. */
    suspend fun <T : Any> request(call: suspend () -> Response<NetBaseBean<T>>): Result<T> = apiRequest(call)

    suspend fun getListByDay(groupId: Long, date: String?, position: Int, tagId: String?): Result<DateRangeResponse> {
        // Always asks for page 1 with a page size of 30; date and tagId may be null and are
        // forwarded unchanged.
        return apiRequest { ServiceCreator.getInstance().create(FutureApi::class.java).listOverallByDay(groupId, 1, 30, date, position, tagId) }
    }

    suspend fun getUserChannelInfoV2(): Result<GoldenChannelGroups> {
        val userFavoriteChannels: MutableList<GoldenPositionBean> = ArrayList()
        val userCancelChannels: MutableList<GoldenPositionBean> = ArrayList()
        val systemDefaultChannels: MutableList<GoldenPositionBean> = ArrayList()
        // The null argument is passed straight to getUserChannelList; the Result is kept so its
        // data can be changed before it is returned.
        val result: Result<GoldenChannelGroups> = apiRequest { ServiceCreator.getInstance().create(FutureApi::class.java).getUserChannelList(null) }
        val userSession: UserManager = UserManager.getInstance()
        // Local channel lists replace the server's when the user has no phone and any of them is non-empty
        if (!userSession.hasPhone() && (userFavoriteChannels.size != 0 || userCancelChannels.size != 0 || systemDefaultChannels.size != 0)) {
            // A failed Result skips the replacement and is returned as is.
            if (result is Result.Success) {
                // Clearing first means the server lists are replaced rather than appended to; this
                // mutates the lists inside result.data, so they must be mutable.
                result.data.myChannels.clear()
                result.data.cancelChannels.clear()
                result.data.otherChannels.clear()
                result.data.myChannels.addAll(userFavoriteChannels)
                result.data.cancelChannels.addAll(userCancelChannels)
                result.data.otherChannels.addAll(systemDefaultChannels)
            }
        }
        // Returns the same Result object whether or not its lists were replaced.
        return result
    }

    /**
     * Same flow as getUserChannelInfoV2, but against the getUserChannelListV3 endpoint.
     */
    suspend fun getUserChannelInfoV3(): Result<GoldenChannelGroups> {
        val userFavoriteChannels: MutableList<GoldenPositionBean> = ArrayList()
        val userCancelChannels: MutableList<GoldenPositionBean> = ArrayList()
        val systemDefaultChannels: MutableList<GoldenPositionBean> = ArrayList()
        val result: Result<GoldenChannelGroups> = apiRequest { ServiceCreator.getInstance().create(FutureApi::class.java).getUserChannelListV3(null) }
        val userSession: UserManager = UserManager.getInstance()
        // Local channel lists replace the server's when the user has no phone and any of them is non-empty
        if (!userSession.hasPhone() && (userFavoriteChannels.size != 0 || userCancelChannels.size != 0 || systemDefaultChannels.size != 0)) {
            if (result is Result.Success) {
                result.data.myChannels.clear()
                result.data.cancelChannels.clear()
                result.data.otherChannels.clear()
                result.data.myChannels.addAll(userFavoriteChannels)
                result.data.cancelChannels.addAll(userCancelChannels)
                result.data.otherChannels.addAll(systemDefaultChannels)
            }
        }
        return result
    }
}
