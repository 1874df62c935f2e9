/*
 * Gives page JavaScript one emit entry point and dispatches each call by event name through a
 * JsCallRegistry that is filled during construction. Most names share one ArticleBridge, while
 * registerShareData goes to an H5ShareBridge and login to a LoginFactory. All three handlers are
 * built over the same WebView and fragment. @Keep protects the class from shrinking, because it is
 * reached only through the name the WebView gives it.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import app.article.ArticleBridge
import app.article.H5ShareBridge
import app.webview.jsbridge.JsCallRegistry
import app.webview.jsbridge.LoginFactory

@Keep
class BridgeManager(val webView: WebView,
                    val webFragment: AllFutureWebFragment) {
    /**
     * All registrations happen in init, so the registry is complete before the WebView can call
     * emit.
     */
    val callFactory = JsCallRegistry()
    init {
        // One ArticleBridge instance serves all of these names, so any state it holds is shared
        // between those events.
        val event = ArticleBridge(this.webView, this.webFragment)
        this.callFactory.register("destroy", event)
        this.callFactory.register("close", event)
        this.callFactory.register("title", event)
        this.callFactory.register("toast", event)
        this.callFactory.register("loadFinish", event)
        this.callFactory.register("imageShow", event)
        this.callFactory.register("openWeb", event)
        this.callFactory.register("openNative", event)
        this.callFactory.register("getUserInfo", event)
        this.callFactory.register("jumpUser", event)
        this.callFactory.register("getStatusBarHeight", event)
        // Share data and login use their own handlers, each built with the same WebView and
        // fragment as the shared bridge.
        this.callFactory.register("registerShareData", H5ShareBridge(this.webView, this.webFragment))
        this.callFactory.register("login", LoginFactory(this.webView, this.webFragment))
        this.callFactory.register("systemBrowserOpenLink", event)
        this.callFactory.register("getContent", event)
        this.callFactory.register("sharePic", event)
        this.callFactory.register("mediumPreview", event)
        this.callFactory.register("varietyGuest", event)
        this.callFactory.register("getDetailData", event)
        this.callFactory.register("detailSpecialAction", event)
        this.callFactory.register("websiteProperty", event)
        this.callFactory.register("showActionDialog", event)
        this.callFactory.register("trace", event)
        this.callFactory.register("showEmptyView", event)
        this.callFactory.register("dealRemind", event)
        this.callFactory.register("more", event)//拓展
        this.callFactory.register("planListAction", event)
        this.callFactory.register("changeRegion", event)//切换地区
    }

    /**
     * The WebView calls this from its own bridge thread, not the main thread, with the event name,
     * an optional data string and an optional callback name.
     */
    @JavascriptInterface
    fun emit(
            event: String,
            data: String?,
            callbackName: String?
    ) {
        // When create returns null, for example for a name the registry does not map, the call
        // does nothing. Otherwise the created call runs at once.
        this.callFactory.create(event, data, callbackName)?.execute()
    }

}
