/*
 * Runs a Retrofit call whose body is a NetBaseBean and turns the outcome into a Result. A body
 * reporting success yields its data; any other outcome goes through CommonUtils.handleException
 * and is returned as Result.Error.
 */
package app.net.request

import android.app.Activity
import app.allfuture.network.api.Result
import app.lifecycle.ActivityStack
import app.mine.UserManager
import app.net.rx.ApiException
import app.util6.CommonUtils
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

open class BaseModel {
    /**
     * Throws only to pass on coroutine cancellation. Every other failure, including an exception
     * from block, comes back as Result.Error.
     */
    suspend fun <T>apiRequest(block:suspend () -> Response<NetBaseBean<T>>):Result<T> {
        try {
            val response:Response<NetBaseBean<T>> = block()
            // A null body makes !! throw, and the catch below turns that into Result.Error.
            val body:NetBaseBean<T> = response.body()!!
            if (body.isOk()) {
                val data:T = body.getData()
                return Result.Success(data)
            } else {
                val e: ApiException = ApiException(body.getCode(), body.getMessage())
                // Codes 401 and 1004 log the user out and open the login screen over the top
                // activity; the error is still returned afterwards.
                if (e.code == 401 || e.code == 1004) {
                    UserManager.getInstance().logout()
                    val topActivity: Activity = ActivityStack.getInstance().getTopActivity()
                    WanMeiLoginActivity.start(topActivity)
                }
                val apiException = CommonUtils.handleException(e)
                return Result.Error(apiException)
            }
        } catch (e:Exception) {
            // Cancellation is rethrown so a cancelled caller stops instead of receiving it as an
            // ordinary Result.Error.
            if (e is CancellationException) throw e
            val apiException = CommonUtils.handleException(e)
            return Result.Error(apiException)
        }
    }
}
