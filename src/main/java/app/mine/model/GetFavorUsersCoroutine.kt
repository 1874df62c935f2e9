/*
 * Requests a page of UserProfile entries from UserApi.getLikeUsers using a JSONObject built by the
 * caller, and wraps that call as a suspend function object with no parameters.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import com.alibaba.fastjson.JSONObject as e
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.UserProfile

suspend fun getFavorUsers(request: e): Response<NetBaseBean<PageData<UserProfile>>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    // The request object is handed on directly, so its fields are whatever the caller put in it.
    return service.getLikeUsers(request)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetFavorUsersCoroutine(private val request: e) : suspend () -> Response<NetBaseBean<PageData<UserProfile>>> {
    override suspend fun invoke() = getFavorUsers(request)
}
