package app.webview.jsbridge

import android.webkit.WebView
import app.webview.callback.WebPageFragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The base of the "_diamond" bridge's event handlers. Each page event becomes a [Call]: its data
 * (JSON text) is parsed into the type the subclass names (a JSONObject when it names none) and
 * handed to [handleEvent] on the main thread, with a callback whose answer goes back to the page
 * as window.diamond._dispatch("cb_<callbackId>", answer) (DispatchJsCallCoroutine).
 */
abstract class BaseH5Bridge<T>(
    @JvmField val webView: WebView,
    open val webFragment: WebPageFragment
) : JsCallFactory {

    abstract fun handleEvent(event: String, params: Any?, callBackToWeb: (Any?) -> Unit)

    override fun create(event: String, params: String?, callbackId: String?): JsCall =
        Call(this, event, params, callbackId)

    private fun parse(params: String?): Any? {
        if (params.isNullOrBlank()) return null
        val type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        return try {
            JSON.parseObject(params, (type as? Class<*>) ?: JSONObject::class.java)
        } catch (e: Exception) {
            null
        }
    }

    class Call(
        @JvmField val bridge: BaseH5Bridge<*>,
        private val event: String,
        private val params: String?,
        @JvmField val callbackId: String?
    ) : JsCall {
        override fun execute() {
            GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
                bridge.handleEvent(event, bridge.parse(params)) { answer(it) }
            }
        }

        /** Answers the page; without a callback id the page asked for no answer. */
        fun answer(result: Any?) {
            if (callbackId == null) return
            val text = if (result == null || result is String) result as String? else JSON.toJSONString(result)
            @Suppress("UNCHECKED_CAST")
            val dispatch = DispatchJsCallCoroutine(this, text, null) as suspend CoroutineScope.() -> Unit
            GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, dispatch)
        }
    }
}
