/*
 * Web page fragment that installs its own WebViewClient and a JavaScript bridge once its view
 * exists, and can show a share popup. The client dismisses the hosting ArticleView when a page is
 * below 100% progress 30 seconds after it starts, or when the main frame fails to load. It also
 * sends http/https links that lead to another host or port to an external browser. Page scripts
 * reach the bridge as _diamond. Message 0 shares shareUrl and shareBitmap as an image, and message
 * 1 shows a failure toast. The host is the context when that is an ArticleView, else h5Host.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.article.ArticleView
import app.share.ShareAction
import app.share.SharePopupBuilder
import app.share.popup.mini.ShareContent
import app.util4.AppUtils2
import app.webview.callback.WebPageFragment
import androidx.fragment.app.Fragment

class AllFutureWebFragment : WebPageFragment() {
    /**
     * The share handler reads shareUrl and shareBitmap when message 0 arrives, so both must be set
     * before that message is sent.
     */
    @JvmField var shareUrl: String? = null
    @JvmField var shareBitmap: Bitmap? = null
    var webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(webView: WebView?, URL: String?, webFaviconData: Bitmap?) {
            super.onPageStarted(webView, URL, webFaviconData)
            // Every page start queues its own check. It runs 30 * 1000 = 30,000 ms later and
            // dismisses the host only if that WebView's progress is still below 100.
            webView?.postDelayed(Runnable {
                if (webView.progress < 100) {
                    hostOf(this@AllFutureWebFragment)?.dismiss()
                }
            },30 * 1000)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null url returns false, which lets the WebView load it normally.
            val target = Uri.parse(url ?: return false)
            val current = view?.url?.let { Uri.parse(it) }
            if (current != null && (target.scheme == "http" || target.scheme == "https") &&
                    (current.host != target.host || current.port != target.port)) {
                openBrowser(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest
        ): WebResourceResponse? {

            return super.shouldInterceptRequest(view, request)

        }

        override fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(webView, request, error)
            // Only main-frame failures dismiss the host. Failed images, scripts and other
            // subresources leave the page open.
            if (request?.isForMainFrame == true) {
                hostOf(this@AllFutureWebFragment)?.dismiss()
            }
        }

    }
    /**
     * The no-argument Handler attaches to the Looper of the thread that creates the fragment, so
     * messages are handled on that thread. Message codes other than 0 and 1 are ignored.
     */
    @JvmField val messageHandler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val pluginBridgeFragment = this@AllFutureWebFragment
                    val shareContent = pluginBridgeFragment.let {
                        ShareContent.ShareContentBuilder(
                                ShareContent.ShareType.IMAGE).let {
                            // The title and the content are the same fixed text. The page URL goes
                            // in the description and the bitmap in the thumbnail.
                            it.title = "全未来分享"
                            it.setContent("全未来分享")
                            it.description = pluginBridgeFragment.shareUrl
                            it.thumbnail = pluginBridgeFragment.shareBitmap
                            it.build()
                        }
                    }

                    val shareAction = ShareAction(shareContent)
                    // The popup is built on the fragment's current activity and offers the
                    // platforms added for this one share action.
                    val sharePopup = SharePopupBuilder(pluginBridgeFragment.activity)
                    sharePopup.addPlatforms(shareAction, null, null)
                    sharePopup.show()
                }
                1 -> {
                    AppUtils2.showToast("图片获取失败")

                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The client is installed before the bridge is added, and both only after super has set up
        // the view.
        webView?.webViewClient = webViewClient
        webView?.addJavascriptInterface(BridgeManager(this.webView!!, this),"_diamond")
    }

    fun openBrowser(url:String){
        val newUrl = if (url.startsWith("http").not()) "https://${url}" else url
        val intent = Intent() // 生成intent
        intent.data = Uri.parse(newUrl)
        intent.action = Intent.ACTION_VIEW
        requireContext().startActivity(intent);
    }
    @JvmField var h5Host: Fragment? = null

    /**
     * The context is checked first, so an ArticleView activity takes priority over h5Host. The
     * result is null when neither is an ArticleView.
     */
    fun resolveHost(): ArticleView? {
        var host: ArticleView? = context as? ArticleView
        if (host == null) {
            host = h5Host as? ArticleView
        }
        return host
    }
    companion object {
        @JvmStatic
        fun hostOf(f: AllFutureWebFragment): ArticleView? {
            return f.resolveHost()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
