/*
 * Retrieves the TaskCenter from UserApi.getTaskCenter with no arguments, and wraps the call in a
 * suspend function object with no state so it can be run later.
 */
package app.mine.model

import app.net.annotation.ServiceCreator
import app.user.api.UserApi
import retrofit2.Response
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import app.user.bean.TaskCenter

suspend fun getTaskList(): Response<NetBaseBean<TaskCenter>> {
    val service = ServiceCreator.getInstance().create(UserApi::class.java)
    return service.getTaskCenter()
}

/** The request as the block ApiRepository.apiRequest runs. */
class GetTaskListCoroutine() : suspend () -> Response<NetBaseBean<TaskCenter>> {
    override suspend fun invoke() = getTaskList()
}
