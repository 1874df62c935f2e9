/*
 * Loads a page of FollowRelation records from UserApi.getFollowList with a JSONObject built by the
 * caller, and wraps the call as a suspend function object the caller can run later.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import com.alibaba.fastjson.JSONObject as e
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.allfuture.common.paging.PageData
import app.user.bean.FollowRelation

suspend fun getFollowList(request: e): Response<NetBaseBean<PageData<FollowRelation>>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getFollowList(request)
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetFollowListCoroutine(private val request: e) : suspend () -> Response<NetBaseBean<PageData<FollowRelation>>> {
    /**
     * Calling invoke more than once sends the same request again.
     */
    override suspend fun invoke() = getFollowList(request)
}
