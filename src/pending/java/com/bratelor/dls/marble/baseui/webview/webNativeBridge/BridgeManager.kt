/*
 * Maps event names sent from the web page to native handlers and runs the matching one.
 * Construction registers every name in a JsCallRegistry. Most names point at one shared
 * NativeJsCall and a few point at dedicated handlers, all built with the same WebView and
 * WebFragment. Page script calls emit with an event name, a data string and a callback name. The
 * registry then builds a call for that name, which is executed.
 */
package com.bratelor.dls.marble.baseui.webview.webNativeBridge

import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.annotation.Keep

import app.webview.bridge.ChannelJsCall
import app.webview.bridge.FinishJsCall
import app.webview.bridge.FragmentJsCall
import app.webview.bridge.JsCallRegistry
import app.webview.bridge.LoginFactory
import app.webview.bridge.NativeJsCall
import app.webview.fragment.WebFragment

/**
 * Keep stops code shrinking from removing or renaming this class, whose emit method is looked up
 * by name from script.
 */
@Keep
class BridgeManager(val webView: WebView, val webFragment: WebFragment) {

    private val callFactory = JsCallRegistry()

    init {
        callFactory.register("registerShareData", FragmentJsCall(webView, webFragment))
        // One NativeJsCall instance serves every name registered with it below, so it receives all
        // of those events.
        val nativeJs = NativeJsCall(webView, webFragment)
        callFactory.register("navigateTo", nativeJs)
        callFactory.register("fontSizeChange", nativeJs)
        callFactory.register("close", nativeJs)
        callFactory.register("loadFinish", nativeJs)
        callFactory.register("loadPage", nativeJs)
        callFactory.register("image", nativeJs)
        callFactory.register("title", nativeJs)
        callFactory.register("articalShowAllComment", nativeJs)
        callFactory.register("toast", nativeJs)
        callFactory.register("noContent", nativeJs)
        callFactory.register("showPaintingDetail", nativeJs)
        callFactory.register("pageId", nativeJs)
        callFactory.register("webUseBottomArea", nativeJs)
        callFactory.register("login", LoginFactory(webView, webFragment))
        callFactory.register("tagSearch", nativeJs)
        callFactory.register("showChannel", ChannelJsCall(webView, webFragment))
        callFactory.register("pageError", FinishJsCall(webView, webFragment))
        callFactory.register("showPainterDetail", nativeJs)
        callFactory.register("showSearch", nativeJs)
        callFactory.register("launchCommunitySendPage", nativeJs)
        callFactory.register("launchCommunityTopicPage", nativeJs)
        callFactory.register("AllTimeLineActivity", nativeJs)
        callFactory.register("showKnowledgeTree",nativeJs)
        callFactory.register("allowUrls",nativeJs)
        callFactory.register("beginTts", nativeJs)
        callFactory.register("getUserInfo", nativeJs)
        callFactory.register("jumpUser", nativeJs)
        callFactory.register("getFont",nativeJs)
        callFactory.register("beginMusic",nativeJs)
        callFactory.register("jumpGame",nativeJs)
        callFactory.register("gotoAppStore",nativeJs)
        callFactory.register("imagePreview",nativeJs)
    }

    /**
     * Exposed to page script through the JavascriptInterface annotation, and data and callbackName
     * may be null. When createCall returns null for the event, nothing runs and nothing is
     * reported back.
     */
    @JavascriptInterface
    fun emit(event: String, data: String?, callbackName: String?) {
        callFactory.createCall(event, data, callbackName)?.execute()
    }

}
