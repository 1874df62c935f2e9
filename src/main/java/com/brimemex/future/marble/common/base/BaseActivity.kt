/*
 * Base for activities. onCreate styles the system bars, creates the coroutine job, sets up
 * permissions, inflates the layout and binds views, then attaches the status view and topbar. It
 * then calls initData, optionally registers with EventBus, and calls onViewsReady and initView in
 * that order. onDestroy cancels the job, unregisters, and calls every registered Destroyable
 * before clearing the set. Touch downs are swallowed for one second after startActivityForResult,
 * and onResume and onPause move cached floating views from ViewRegistry onto or off this
 * activity's content parent, ordered by maxSpan.
 */
package com.brimemex.future.marble.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import butterknife.ButterKnife
import app.ui.partclick.PartClickListener
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.bumptech.glide.Glide
import com.gartanex.future.marble.R
import app.permission2.PermissionFail
import app.permission2.PermissionHandler
import app.presenter.Destroyable
import app.ui.status.StatusAnalyticsObserver
import app.ui.status.StatusView
import app.ui.status.StatusViewManager
import app.permission.dialog.PermissionDialog
import app.net.monitor.NetworkListener
import app.net.monitor.NetworkMonitor
import app.share.ShareListener
import app.share.SharePlatform
import app.ui.window.ViewRegistry
import app.ui.window.WindowAwareLayout
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import app.util4.AppUtils2
import app.base.fragment.ActivityHost
import io.reactivex.functions.Consumer
import java.util.Collections
import java.util.concurrent.ArrayBlockingQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.util6.CommonUtils

/**
 * 所有的Activity需要继承该类
 */
abstract class BaseActivity : RxAppCompatActivity(), ActivityHost, OnApplyWindowInsetsListener, CoroutineScope {

    /**
     * Set to this activity in onCreate; null before that.
     */
    var hostContext: Context? = null
    /**
     * True between onResume and onPause.
     */
    var resumed: Boolean = false
    private lateinit var navigationHelper: StatusView
    lateinit var permissionHelper: PermissionHandler
    /**
     * Elapsed-realtime deadline in milliseconds; while the clock is below it, ACTION_DOWN events
     * are consumed. The initial 0 never blocks.
     */
    private var lastStartTime: Long = 0
    /**
     * Top system window inset, refreshed on each insets dispatch before onInsetsChanged runs.
     */
    var statusBarTop: Int = 0
    /**
     * Created in onCreate; as a HashSet, a listener added twice is still called only once in
     * onDestroy.
     */
    lateinit var destroyListeners: MutableSet<Destroyable>
    private lateinit var coroutineContextField: CoroutineContext
    lateinit var job: Job
    /**
     * Reads a lateinit field, so using this scope before onCreate throws. The context is the main
     * dispatcher plus job, so cancelling job in onDestroy cancels children launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextField

    override fun getContext(): Context = this
    /**
     * Stays null when getTopbarId returns 0.
     */
    @JvmField var topbarLayout: TopbarLayout? = null
    var shareResultHandler: ShareListener? = null

    //SP 初始化存取
    protected fun getSpBoolean(permission:String): Boolean {
        // Reads from the SP_NAME prefs file; a key never written reads as false.
        return CommonUtils.getPrefBoolean(SP_NAME, permission, false)
    }

    //SP 初始化存取
    protected fun putSpBoolean(permission:String) {
        // Only ever stores true for the key.
        CommonUtils.putPrefBoolean(SP_NAME, permission, true)
    }

    //检测权限
    protected fun checkPermissionsGranted(vararg permissions: String): Boolean {
        val failedPermissions = mutableListOf<String>()
        for (permission in permissions) {
            // Requires permissionHelper, created in onCreate, to hold a non-null activity, or !!
            // throws. Returns true only if no permission is denied, so an empty vararg gives true.
            val result = ContextCompat.checkSelfPermission(permissionHelper.activity!!, permission)
            if (result == PackageManager.PERMISSION_DENIED) {
                failedPermissions.add(permission)
            }
        }
        return failedPermissions.isEmpty()
    }

    //内容区域空白处的点击回调
    fun onContentClick(view: View?) {
        // The view argument is ignored; every content background tap goes to the overridable hook.
        onBackgroundClick()
    }

    open fun onBackgroundClick() {

    }

    /**
     * A fresh queue of capacity 8 is installed before draining the old one, and only listeners
     * whose isNetworkAvailable is true are moved over. Offer returns false once 8 are held, so
     * with 10 available listeners only the first 8 polled stay.
     */
    protected fun compactPendingQueue() {
        //delete the useless queue element
        val monitor = NetworkMonitor.getInstance()
        monitor.listeners?.let {
            val newQ = ArrayBlockingQueue<NetworkListener>(8)
            monitor.listeners = newQ
            while (!it.isEmpty()) {
                val item = it.poll()
                if (item.isNetworkAvailable) {
                    newQ.offer(item)
                }
            }
        }
    }

    // 启动新页面后的短时间内忽略按下事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With a launch at 5000 ms the deadline is 6000: a down at 5800 is consumed without
        // reaching any view, one at 6000 passes. Move and up events always pass.
        if (SystemClock.elapsedRealtime() < lastStartTime && ev.action == MotionEvent.ACTION_DOWN) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Final, so every finish in a subclass also compacts the network listener queue, after the
     * platform finish.
     */
    final override fun finish() {
        super.finish()
        compactPendingQueue()
    }

    @SuppressLint("RestrictedApi")
    open fun createNavigationHelper(): StatusView {
        // Wraps the android.R.id.content frame, so it must run after setContentView; taps on blank
        // content go to onContentClick.
        return StatusViewManager(findViewById<FrameLayout>(android.R.id.content), ::onContentClick);
    }

    final override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        statusBarTop = windowInsetsCompat.systemWindowInsetTop

        val bottom = windowInsetsCompat.systemWindowInsetBottom

        val left = windowInsetsCompat.systemWindowInsetLeft

        val right = windowInsetsCompat.systemWindowInsetRight

        // Runs after statusBarTop is updated, so overrides see the new top inset.
        onInsetsChanged()
        // Hands the insets on to the default view handling so the decor view still applies them.
        return ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
    }

    open fun onInsetsChanged() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result is passed to the Tencent SDK; its listener ignores all outcomes.
        Tencent.onActivityResultData(requestCode, resultCode, data,object: IUiListener {
            override fun onCancel() {

            }
            override fun onComplete(response: Any?) {

            }
            override fun onError(error: UiError?) {

            }})

        // Weibo handling needs a share handler, non-null data and the SDK request action. Success,
        // failure (reported with an empty Throwable) and cancel each map to SINA_WB on the
        // handler.
        if (shareResultHandler != null && data != null && "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY".equals(data.action)) {
            WbShareHandler(this).doResultIntent(data, object : WbShareCallback {
                override fun onWbShareSuccess() {
                    shareResultHandler!!.onSuccess(SharePlatform.SINA_WB)
                }

                override fun onWbShareFail() {
                    shareResultHandler!!.onError(SharePlatform.SINA_WB, Throwable())
                }

                override fun onWbShareCancel() {
                    shareResultHandler!!.onCancel(SharePlatform.SINA_WB)
                }
            })
        }
    }

    //左上角的点击事件
    open fun onLeftClick() {
       // Default left action behaves like the back key.
       onBackPressed()
    }

    //右上角的点击事件
    open fun onRightClick() {

    }

    /**
     * Routes the topbar's left and right parts to onLeftClick and onRightClick; the function and
     * second right parts do nothing.
     */
    var topbarClickListener = object: PartClickListener {
        override fun onLeftPartClick() {
            onLeftClick()
        }

        override fun onFunctionPartClick() {
        }

        override fun onRightPartClick() {
            onRightClick()
        }

        override fun onRight2PartClick() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // White status and navigation bars, with dark status icons through the light status bar
        // call.
        CommonUtils.setStatusBarColor(window, Color.WHITE);
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            navigationBarColor = Color.WHITE;
        }
        CommonUtils.setLightStatusBar(window);
        window!!.apply {
            // Below API 26, where the light navigation flag does not exist, the white navigation
            // bar set just above is replaced by translucent black 0x30000000. From API 26 the
            // light navigation flag is OR'd into the existing flags, keeping the others.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                navigationBarColor = 0x30000000
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val decor = decorView;
                // 导航栏使用浅色模式
                var flag = decor.systemUiVisibility;
                flag = flag or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decor.systemUiVisibility = flag
            }
        }

        // Must precede any use of coroutineContext.
        job = Job()
        coroutineContextField =  Dispatchers.Main + job
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, this);

        permissionHelper = PermissionHandler(this);

        hostContext = this;

        // Created before setContentView and initData, so subclasses can register listeners during
        // those steps.
        destroyListeners = HashSet();
        // A layout id of 0 skips inflation, but binding and the content-frame status view still
        // run.
        if (getContentViewID() != 0)
            setContentView(getContentViewID());
        ButterKnife.bind(this);

        navigationHelper = createNavigationHelper()
        navigationHelper.addStatusListener(StatusAnalyticsObserver(this));

        // For a non-zero id the view must exist in the layout, or !! throws.
        if (getTopbarId() != 0) {
            topbarLayout = findViewById<TopbarLayout>(getTopbarId())
            topbarLayout!!.setOnTopbarClickListener(topbarClickListener)
        }
        // initData runs before initView, so state read from the intent there is ready when views
        // are set up.
        initData(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        onViewsReady();
        initView(savedInstanceState);
    }

    abstract fun initData(savedInstanceState: Bundle?);

    @LayoutRes
    abstract fun getContentViewID(): Int

    @IdRes
    abstract fun getTopbarId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy();
        // Cancels coroutines launched in this scope.
        job.cancel();

        // isEventBusEnabled must return the same value as in onCreate so registration and
        // unregistration match.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }

        // Listeners are called in hash-set iteration order, which is not defined.
        if (!CommonUtils.isEmpty(destroyListeners)) {
            val si: Iterator<Destroyable> = destroyListeners.iterator();
            while (si.hasNext()) {
                val listener: Destroyable = si.next();
                listener.onDestroy();
            }
            destroyListeners.clear()
        }
    }

    protected open fun onPreInit() {

    }

    protected open fun onPreDestroy() {

    }

    fun onPostCreate() {
    }

    open fun isEventBusEnabled(): Boolean {
        return false;
    }

    override fun onPause() {
        super.onPause();
        resumed = false;
        // Cached registry views attached to this activity's content parent are detached here;
        // onResume of whichever activity resumes adds them to its own parent.
        val parent = AppUtils2.getContentParent(this);
        if (parent != null) {
            // map is used only for its side effect of removing each view; its result is discarded.
            ViewRegistry.viewCache.values.filter {
                it.parent === parent
            }.map {
                (it.parent as? ViewGroup)?.removeView(it)
            }
        }
    }

    open fun onViewsReady() {

    }

    fun showConfirmDialog(title: String, content: String, listener: ConfirmListener) {
        // Reuses the permission dialog layout, which must contain tv_title and tv_content or !!
        // throws. Only accept reaches the listener.
        val dialog = PermissionDialog(this)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.text = title
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)!!
        tvContent.text = content
        dialog.listener = object : PermissionDialog.Listener {
            override fun onAccept() {
                listener.onConfirm()
            }
        }

        dialog.show()
    }

    fun requestPermissionsAsync(callback: Consumer<List<PermissionFail>>, vararg permissions: String) {
        // Results return through onRequestPermissionsResult below, which forwards to the same
        // handler.
        permissionHelper.requestPermissions(callback, *permissions)
    }

    fun openAppSettings() {
        // Opens the system details page for this app, addressed by a package: URI.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // The deadline is set after the launch call returns, one second ahead of the current time.
        lastStartTime = SystemClock.elapsedRealtime() + 1000L
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title changes only the platform title, not the topbar.
        topbarLayout?.apply {
            title?.let {
                setMainTitle(it.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume();
        resumed = true;
        // Resumes Glide requests for this activity and its child fragments.
        Glide.with(this).resumeRequestsRecursive()

        val parent = AppUtils2.getContentParent(this);
        if (parent != null) {
            // The skip list is empty, so no class is excluded. If it were null, the == false test
            // would exclude every view.
            val skipViewClass: Collection<Class<*>>? = Collections.emptyList()
            val views = ViewRegistry.viewCache.values
                    .filter { x -> skipViewClass?.contains(x::class.java) == false }
            // First pass detaches views still attached to some other parent.
            views.filter { it.parent != null && it.parent !== parent }.map { (it.parent as? ViewGroup)?.removeView(it) }
            // Second pass adds each view not yet under this parent; after the first pass these all
            // have no parent.
            views.filter { it.parent !== parent }
                    .forEach {
                        // insert below the stacked suspension views with a higher level
                        val span = it.maxSpan
                        var target = -1
                        // The scan walks down from the top child while children are
                        // WindowAwareLayouts with a larger maxSpan. The view goes below the lowest of
                        // them, or at the end if there are none (-1). With children [content, S1,
                        // S3, S5] and span 2, the target is 2, just below S3.
                        for (i in parent.childCount - 1 downTo 0) {
                            val item = parent.getChildAt(i)
                            if (item !is WindowAwareLayout) {
                                break
                            }
                            // An equal span stops the scan, so a view with span 3 over a top child
                            // S3 gets target -1 and is appended above it.
                            if (item.maxSpan <= span) {
                                break
                            } else {
                                target = i
                            }
                        }
                        parent.addView(it, target)
                    }
        }
    }

    /**
     * Single callback for the accept button of showConfirmDialog.
     */
    interface ConfirmListener {

        fun onConfirm()
    }

    companion object {
        /**
         * Prefs file used by getSpBoolean and putSpBoolean.
         */
        const val SP_NAME = "sp_file"
    }

}
