/*
 * Suspending GoldViewModel extension that sends a subscribe message for an openId and scene. The
 * request goes through dataSource rather than repository. It fires completionEvent on success, or
 * shows the error text as a toast.
 */
package app.mine.task

import app.allfuture.network.api.Result
import app.mine.model.SendSubscribeMessageContinuation
import com.alibaba.fastjson.JSONObject

suspend fun GoldViewModel.sendSubscribeMessage(scene: Int, openId: String) {
    val params = JSONObject()
    params.put("openId", openId)
    params.put("scene", scene)
    val result = dataSource.apiRequest(SendSubscribeMessageContinuation(params))
    when (result) {
        is Result.Success -> {
            completionEvent.value = result.data
        }

        is Result.Error -> {
            toastMessage.value = result.exception.message
        }
    }
}
