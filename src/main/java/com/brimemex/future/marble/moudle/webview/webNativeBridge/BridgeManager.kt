/*
 * Exposes emit to page JavaScript and routes each event name through a registry where pageError is
 * registered to a dialog call.
 */
package com.brimemex.future.marble.moudle.webview.webNativeBridge

import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.annotation.Keep

import app.webview.callback.ArticleFragment
import app.webview.jsbridge.JsCallRegistry
import app.webview.jsbridge.ShowDialogJsCall

@Keep
class BridgeManager(
    val webView: WebView,
    val webFragment: ArticleFragment
) {

    private val callFactory = JsCallRegistry().apply {
        register("pageError", ShowDialogJsCall(webView, webFragment))
    }

    @JavascriptInterface
    fun emit(event: String, data: String?, callbackName: String?) {
        // When create returns null, nothing runs.
        val jsCall = callFactory.create(event, data, callbackName)
        jsCall?.execute()
    }
}
