/*
 * Hosts a WebView inside a FrameLayout that onCreate makes once and keeps for the fragment's
 * lifetime. initWebView builds the WebView only when none exists, then observes urlLiveData so
 * each posted URL is loaded and reported to onUrlLoaded. Lifecycle callbacks pause, resume, save
 * and destroy the WebView, and reloadWebView destroys and rebuilds it, then reposts the last URL.
 * The chrome client passes page titles to onTitleChange and shows fullscreen custom views in a
 * container laid over the activity's decor view.
 */
package app.webview.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.util.DeviceInfo
import app.util.Logger
import app.util.StringUtils
import app.webview.ProgressChromeClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.util6.CommonUtils

@Suppress("unused")
open class WebViewFragment : Fragment(), CoroutineScope {
    /**
     * Set by the host; titles arriving before it is assigned are dropped.
     */
    lateinit var onTitleChange: (String) -> Unit
    private lateinit var frameLayout: FrameLayout
    private val urlLiveData = MutableLiveData<String>()
    /**
     * Coroutines launched from this fragment run on the main thread, and the context carries no
     * Job of its own.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var webView: ProgressWebView2? = null

    fun evaluateFunction(functionStr: String, callback: ResultCallback? = null) {
        // The call is prefixed with "window.", so functionStr names a global function call such as
        // "getTitle()".
        webView?.evaluateJavascript("window.$functionStr") {
            try {
                // One leading and one trailing quote are stripped, so a result "\"abc\"" reaches
                // the callback as abc. On an exception it is only logged and the callback is not
                // called.
                var decoded = StringUtils.decodeJsString(it)
                if(decoded.startsWith("\"")) {
                    decoded = decoded.substring(1, decoded.length)
                }
                if(decoded.endsWith("\"")) {
                    decoded = decoded.substring(0, decoded.length - 1)
                }
                callback?.onResult(decoded)
            } catch(e: Exception) {
                Logger.error(this::class.java.simpleName, e.message + "\n" + e.localizedMessage)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView(): View {
        if(webView == null) {
            // On API 22 and below the WebView is built with the application context, otherwise
            // with the fragment's context.
            val wv = if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) { ProgressWebView2(CommonUtils.appContext) } else { ProgressWebView2(context) }
            webView = wv

            wv.setWebChromeClient(chromeClient)
            wv.setOnLongClickListener(LongClickHandler(this))

            val webSettings = wv.settings
            WebView.setWebContentsDebuggingEnabled(false)

            webSettings.domStorageEnabled = true
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            webSettings.javaScriptEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.textZoom = 100

            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            webSettings.setSupportZoom(true)
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            // Appends the app's version name to the default user agent.
            webSettings.userAgentString = "${webSettings.userAgentString},Android Marble(${DeviceInfo.versionName()})"

            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true)
            frameLayout.addView(wv, -1, -1)

            // Made together with the WebView and used by onShowCustomView, which needs it
            // non-null.
            customViewContainer = FrameLayout(requireContext())
        }

        // Clearing earlier observers first keeps repeated calls from reloadWebView from loading
        // each URL more than once.
        urlLiveData.removeObservers(viewLifecycleOwner)
        urlLiveData.observe(viewLifecycleOwner) { url ->
            if (url != null) {
                webView!!.also {
                    onUrlLoaded(url)
                    it.loadUrl(url)
                }
            }
        }
        return frameLayout
    }

    open fun onUrlLoaded(it: String) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before onCreateView, since initWebView adds the WebView to it and returns it.
        frameLayout = FrameLayout(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return initWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, webView is null, so the next onCreateView builds a fresh WebView in the same
        // frameLayout.
        frameLayout.removeView(webView)
        webView?.clearHistory()
        webView?.destroy()
        webView = null
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    fun reloadWebView() {
        val wv = webView ?: return
        frameLayout.removeView(webView)
        webView = null
        wv.destroy()

        initWebView()
        // onViewCreated is called by hand because the rebuilt view does not pass through the
        // fragment's normal view creation.
        onViewCreated(frameLayout, null)
        // Reassigning the current value notifies observers, so the new WebView loads the last URL
        // again.
        urlLiveData.value = urlLiveData.value
    }

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private val chromeClient = object : ProgressChromeClient() {
        override fun getVideoLoadingProgressView(): View {
            // A full-size black frame is shown while a video is loading.
            val frameLayout = FrameLayout(context!!)
            frameLayout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            frameLayout.setBackgroundColor(Color.BLACK)
            return frameLayout
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            title?.also {
                if (this@WebViewFragment::onTitleChange.isInitialized) {
                    onTitleChange(it)
                }
            }
        }

        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            // The supplied view fills the container over the decor view; the WebView is hidden and
            // the window goes fullscreen. The callback is kept for onHideCustomView.
            val parent = activity?.window?.decorView as FrameLayout
            val container = customViewContainer!!
            container.setBackgroundColor(Color.BLACK)
            container.removeAllViews()
            container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            parent.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            customViewCallback = callback
            webView!!.visibility = View.INVISIBLE
            activity!!.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        @Suppress("unused")
        override fun onHideCustomView() {
            val parent = activity?.window?.decorView as FrameLayout
            val container = customViewContainer
            parent.removeView(container)
            // Undoes onShowCustomView: the container leaves the decor view, the WebView shows
            // again, and the fullscreen flag is cleared by setting it to 0 under its mask.
            customViewCallback!!.onCustomViewHidden()
            webView!!.visibility = View.VISIBLE
            activity!!.window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
    private var customViewContainer: FrameLayout? = null
}
