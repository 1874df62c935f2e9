/*
 * Shows a web page, whose URL and title come from intent extras, inside a web fragment declared in
 * this activity's layout, and adds a share button when the page asks to be shared. initView reads
 * the extras, loads the URL, wires the top bar and installs a WebViewClient that sends mailto
 * links to a mail app and opens links to one partner host in OutH5Activity. onShareRequested
 * stores the share data that a later tap on the right of the top bar turns into a share popup. The
 * lazily built error view reloads the same URL, and back presses step back through web history
 * before the activity closes.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.partclick.PartClickListener
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R
import app.base.fragment.ActivityHost
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.ui.status.StatusViewManager
import app.share.ShareAction
import app.share.SharePopupBuilder
import app.webview.bean.PostParams
import com.brimemex.future.marble.moudle.webview.ui.OutH5Activity
import app.webview.callback.WebPageFragment

import com.alibaba.fastjson.JSONObject
import app.article.ArticleView
import app.article.H5ShareBridge
import app.util4.AppUtils2
import app.util6.CommonUtils

/**
 * WebView 版本的 H5 页面，带分享
 */
class CommonH5Activity : FutureSupportActivity(), ActivityHost, H5ShareBridge.ShareHost,ArticleView {
    private var webFragment: AllFutureWebFragment? = null
    private lateinit var mUrl: String
    private var title: String? = null
    /**
     * Built on first use, after the layout is set, over webViewContainer; its refresh handler
     * reloads mUrl, so it relies on initView having assigned that field.
     */
    private val errorHolder: StatusViewManager by lazy {
        StatusViewManager(findViewById<FrameLayout>(R.id.webViewContainer)).apply {
            setContentView(AppUtils2.inflateView(
                this@CommonH5Activity,
                com.gartanex.future.marble.R.layout.all_future_net_error_channel
            ))
            // The error layout must contain btn_refresh, or the non-null assertion throws when
            // this view is first built.
            status.errorView.findViewById<TextView>(R.id.btn_refresh)!!
                .setOnClickListener {
                    // 重新加载页面
                    status.showLoading()
                    webFragment?.loadPage(mUrl)
                }
        }
    }

    /**
     * Stays null until the page requests sharing, and while it is null the right top bar tap does
     * nothing.
     */
    private var shareData: PostParams? = null

    /**
     * Switches the status view to the error state so the refresh button is offered.
     */
    override fun dismiss() {
        errorHolder.status.showError()
    }

    override fun setDuration(duration: Long) {
        TODO("Not yet implemented")
    }

    override fun onShareRequested(
        data: PostParams,
        sourceWebFragment: WebPageFragment
    ) {
        //展示分享按钮
        findViewById<TopbarLayout>(R.id.topbar)!!.setRightImage(resources.getDrawable(com.gartanex.future.marble.R.drawable.all_future_icon_share, theme))
        // A later request replaces the stored data, and the icon is set again each time.
        this.shareData = data
    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setStatusBarColor(this.window, Color.WHITE)
        CommonUtils.setLightStatusBar(this.window)

        // A missing URL extra becomes an empty string, and loadPage is still called with it.
        mUrl = intent.getStringExtra("intent_param_1") ?: ""
        title = intent.getStringExtra("intent_param_2")
        findViewById<TopbarLayout>(R.id.topbar)!!.setMainTitle(title)
        // The layout from getContentViewID must declare webfragment as an AllFutureWebFragment, or
        // the assertions below throw.
        webFragment =
            this.supportFragmentManager.findFragmentById(com.gartanex.future.marble.R.id.webfragment) as AllFutureWebFragment?
        webFragment!!.onTitleChange = { _ -> }
        webFragment!!.loadPage(mUrl)
        findViewById<TopbarLayout>(R.id.topbar)!!.setOnTopbarClickListener(object :
            PartClickListener {
            override fun onLeftPartClick() {
                this@CommonH5Activity.finish()
            }

            override fun onRightPartClick() {
                // The share popup opens only once onShareRequested has supplied data.
                if(shareData!=null)
                    shareData!!.let {
                        val shareAction = ShareAction(H5ShareBridge.buildShareObject(it))
                        SharePopupBuilder(this@CommonH5Activity).apply {
                            addPlatforms(shareAction, null, null)
                        }.show()
                    }
            }

        })

        // If the fragment has no WebView yet, the safe call skips this, and no client is
        // installed.
        webFragment!!.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val target = request.url
                // For example, "mailto:someone@host" becomes an ACTION_SENDTO intent with that
                // URI, and returning true stops the WebView from trying to load it.
                if ("mailto" == target.scheme) {
                    val email = Intent(Intent.ACTION_SENDTO)
                    email.data = target
                    try {
                        startActivity(email)
                    } catch (e: ActivityNotFoundException) {
                        // No mail app is installed; the page stays as it is.
                    }
                    return true

                }
                else if ("www.partner-site.example" == target.host) {
                    OutH5Activity.actionStart(this@CommonH5Activity,"",target.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setParams(params: JSONObject?) {
    }

    override fun getContentViewID(): Int {
        return com.gartanex.future.marble.R.layout.activity_h5
    }

    override fun getContext(): Context {
        return this
    }

    fun getPageTag(): String? {
        return null
    }

    override fun show() {
    }



    override fun setSubtitle(sequence: CharSequence?) {
        findViewById<TopbarLayout>(R.id.topbar)!!.setMainTitle(sequence)
    }


    /**
     * The extra keys match those read in initView. When title is omitted, it is null, and the top
     * bar title is set to null.
     */
    companion object {
        @JvmStatic
        fun actionStart(context: Context, url: String?, title: String? = null) {
            val intent = Intent(context, CommonH5Activity::class.java).apply {
                putExtra("intent_param_1", url)
                putExtra("intent_param_2", title)
            }
            context.startActivity(intent)
        }
    }

    override fun onBackPressedSupport() {
        // Goes back in the fragment's page history first, and only leaves the activity when no
        // earlier page exists.
        if (webFragment!!.canNavigateBack()) {
            webFragment!!.navigateBack()
        } else {
            super.onBackPressedSupport()
        }
    }

}
