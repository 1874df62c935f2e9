/*
 * Hosts one WebView inside a FrameLayout that lives as long as the fragment: createCustomView
 * builds and configures the WebView once, and loadPage pushes URLs through urlLiveData, whose
 * observer calls onUrlChanged and then loads the URL. A chrome client moves fullscreen video into
 * a black container on the activity's decor view and passes page titles to onTitleChange.
 * releaseWebView destroys the WebView, rebuilds it and replays the last URL, while runScript
 * evaluates JavaScript on window and hands the unquoted result to a ResultCallback.
 */
package app.webview.callback

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.fragment.BaseFragment
import app.util.DeviceInfo
import app.util.StringUtils
import app.webview2.ProgressChromeClient
import com.brimemex.future.marble.MyApplication
import com.brimemex.future.marble.moudle.webview.ui.NestedScrollWebView
import com.brimemex.future.marble.moudle.webview.ui.ProgressWebView

open class WebPageFragment : BaseFragment() {
  /**
   * Created in onCreate and kept until the fragment is destroyed, so each createCustomView call
   * returns the same container while the WebView inside it may be replaced.
   */
  private lateinit var frameLayout: FrameLayout
  /**
   * Created together with the WebView; onShowCustomView dereferences it with !!, so fullscreen
   * video needs createCustomView to have run first.
   */
  private var fullscreenContainer: FrameLayout? = null
  @JvmField
  var webView: ProgressWebView? = null
  @JvmField
  var useNestedScroll = false
  var matchParentHeight = false
  private val urlLiveData = MutableLiveData<String?>()
  lateinit var onTitleChange: (title: String) -> Unit

  /**
   * 默认为true，表示自动固定生命周期，false表示继承的子类自行管理生命周期问题。
   */
  @JvmField var lifecycleEnabled: Boolean = true


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    frameLayout = FrameLayout(requireContext())
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The WebView is detached before it is destroyed and then set to null, so the next
    // createCustomView builds a new one.
    webView?.let { frameLayout.removeView(it) }
    webView?.clearHistory()
    webView?.destroy()
    webView = null
  }

  override fun onPause() {
    super.onPause()
    if (lifecycleEnabled) {
      webView?.onPause()
    }
  }

  override fun onResume() {
    super.onResume()
    if (lifecycleEnabled) {
      webView?.onResume()
    }
  }

  open fun onUrlChanged(url: String) {

  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    webView?.saveState(outState)
  }

  fun reloadPage() {
    webView?.reload()
  }

  fun releaseWebView() {
    val wv = webView ?: return
    frameLayout.removeView(wv)
    webView?.destroy()
    webView = null
    createCustomView()
    onViewCreated(frameLayout, null)
    // Assigning the current value again notifies active observers, so the rebuilt WebView is
    // pointed at the last URL passed to loadPage.
    urlLiveData.value = urlLiveData.value
  }

  private val chromeClient: ProgressChromeClient = object : ProgressChromeClient() {
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
      // Assumes the activity's decor view is a FrameLayout; the cast throws otherwise.
      val decorView = this@WebPageFragment.activity?.window?.decorView as FrameLayout
      fullscreenContainer!!.setBackgroundColor(Color.BLACK)
      fullscreenContainer!!.removeAllViews()
      fullscreenContainer!!.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
      decorView.addView(fullscreenContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
      customViewCallback = callback
      // The WebView is hidden while the video fills the decor view; onHideCustomView shows it
      // again and clears the flag with setFlags(0, FLAG_FULLSCREEN).
      webView!!.visibility = View.INVISIBLE
      this@WebPageFragment.activity?.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onHideCustomView() {
      val decorView = this@WebPageFragment.activity?.window?.decorView as FrameLayout
      decorView.removeView(fullscreenContainer)
      // Tells the WebView the custom view was dismissed, through the callback kept by
      // onShowCustomView.
      customViewCallback!!.onCustomViewHidden()
      webView!!.visibility = View.VISIBLE
      this@WebPageFragment.activity?.window!!.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun getVideoLoadingProgressView(): View {
      val frameLayout = FrameLayout(context!!)
      frameLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      frameLayout.setBackgroundColor(Color.BLACK)
      return frameLayout
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
      if (title == null) return
      if (this@WebPageFragment::onTitleChange.isInitialized) {
        onTitleChange(title)
      }
    }
  }

  fun canNavigateBack(): Boolean {
    return webView?.canGoBack() ?: false
  }

  override fun createCustomView(): View {
    if (webView == null) {
      // API 22 and below get the application context instead of the fragment's context.
      webView = if (!useNestedScroll) {
        val ver = Build.VERSION.SDK_INT
        if (ver <= 22) {
          ProgressWebView(MyApplication.appContext)
        } else {
          ProgressWebView(context)
        }
      } else {
        val ver = Build.VERSION.SDK_INT
        if (ver <= 22) {
          NestedScrollWebView(MyApplication.appContext)
        } else {
          NestedScrollWebView(context)
        }
      }
      webView!!.setWebChromeClient(chromeClient)
      webView!!.setOnLongClickListener(SwallowLongClickListener.instance)
      val webSettings = webView!!.getSettings()
      WebView.setWebContentsDebuggingEnabled(false)
      webSettings.setDomStorageEnabled(true)
      webSettings.setBuiltInZoomControls(true)
      webSettings.setDisplayZoomControls(false)
      webSettings.javaScriptEnabled = true
      webSettings.useWideViewPort = true
      webSettings.loadWithOverviewMode = true
      webSettings.textZoom = 100
      webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      webSettings.setSupportZoom(true)
      webSettings.cacheMode = WebSettings.LOAD_DEFAULT
      // Appends a suffix carrying the device id to the default user agent string.
      val ua = webSettings.userAgentString + ",Android Marble(" + DeviceInfo.getDeviceId() + ")"
      webSettings.userAgentString = ua
      CookieManager.getInstance().setAcceptCookie(true)
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
      if (matchParentHeight) {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the height fills the container only when
        // matchParentHeight is set.
        frameLayout.addView(webView, -1, -1)
      } else {
        frameLayout.addView(webView, -1, -2)
      }
      fullscreenContainer = FrameLayout(requireContext())
    }
    // Observers are cleared before registering again, since this runs on every view creation and
    // duplicates would load each URL more than once.
    urlLiveData.removeObservers(this)
    urlLiveData.observe(this, Observer {
      if (it != null) {
        val wv = webView!!
        onUrlChanged(it)
        // onUrlChanged is called before loadUrl; it is open and empty in this class.
        wv.loadUrl(it)
      }
    })
    return frameLayout
  }

  fun loadPage(url: String) {
    // setValue must run on the main thread; the page loads only once the observer from
    // createCustomView is registered and the fragment is at least started.
    urlLiveData.setValue(url)
  }

  fun navigateBack() = webView?.goBack()

  private class JsResultCallback constructor(
      private val callback: ResultCallback?
  ) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
      try {
        // evaluateJavascript hands back JSON, so a string result arrives in quotes; one leading
        // and one trailing quote are removed, turning "abc" into abc. Exceptions are swallowed,
        // and the callback is then not called.
        var result = StringUtils.unescapeJsString(value)
        if (result.startsWith("\"")) {
          result = result.substring(1, result.length)
        }
        if (result.endsWith("\"")) {
          result = result.substring(0, result.length - 1)
        }
        callback?.onResult(result)
      } catch (e: Exception) {
      }
    }
  }

  fun runScript(functionStr: String, callback: ResultCallback? = null) {
    // The script is prefixed with window., so runScript("foo()") evaluates window.foo(); nothing
    // happens when no WebView exists.
    webView?.evaluateJavascript("window.$functionStr", JsResultCallback(callback))
  }

  override fun getLayoutId(): Int {
    return  0
  }

  override fun initViews(v: View?, savedInstanceState: Bundle?) {
  }

  override fun loadData(savedInstanceState: Bundle?) {
  }
}
