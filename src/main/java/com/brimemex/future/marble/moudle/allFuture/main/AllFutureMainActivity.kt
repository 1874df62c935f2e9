/*
 * Hosts the main tab screen and runs the location-permission step at startup. onCreate listens for
 * location-provider changes, stores this activity in CityState and reports a first-open event
 * once. initData asks for fine location and storage only when location services are on. Any
 * callback that finds fine location granted reports app start with location on. Denial paths set
 * permissionGranted to false and post the default city. actionStart writes the tab index and plan
 * flag as extras, and initView and onNewIntent read them to pick a tab or open PlanFragment.
 */
package com.brimemex.future.marble.moudle.allFuture.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope

import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.city.location.LocationManager2
import app.home.tabs.MainTabFragment
import app.plan.arrangement.PlanFragment
import app.player.core.VideoPlayerController
import app.settings.AppSettings
import app.util4.AppUtils2
import app.city.location.CityState
import app.page.Analytics.AnalysisReporter
import app.page.JsonPair
import marble.future.app.core.support.hotfix.RepairPatchManager
import marble.future.app.core.support.hotfix.patch.RepairPatchNative

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest

import app.util3.Utils
import app.util6.CommonUtils

class AllFutureMainActivity : FutureSupportActivity() {

    /**
     * Rechecks permission state each time the system location providers change; registered in
     * onCreate and unregistered in onDestroy.
     */
    private val receiver: BroadcastReceiver=object :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            LocationManager2.getInstance().refreshPermission(this@AllFutureMainActivity)
        }
    }

    /**
     * The location request and its never-ask-again answer: the library holds the answer callbacks
     * only weakly (the request keeps the other two), so both are kept until the answer.
     */
    private var locationRequest: PermissionsRequester? = null
    private val locationNeverAskAgain: () -> Unit = {
        //用户选择拒绝后 勾选 Never ask again 的情况
        if (PermissionUtils.hasSelfPermissions(this@AllFutureMainActivity, "android.permission.ACCESS_FINE_LOCATION")) {
            // Never-ask-again can come from the storage permission alone, so a granted fine
            // location still counts as location on.
            reportAppStart(true)
        } else {
            onLocationNeverAskAgain()
        }
    }

    override fun getContentViewID(): Int {
        return R.layout.activity_all_future_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        LocationManager2.getInstance()
        // With location services off there is no prompt: observers get the default city and app
        // start is reported with location off.
        if (AppUtils2.isLocationEnabled(this)){
            // App start is reported with location on when location is granted, even if another
            // permission is refused; otherwise the denial callbacks just clear the flag and notify.
            locationRequest = constructPermissionsRequest(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                onShowRationale = {
                    //判断用户拒绝后再次提示没有勾选 Never ask again 的情况
                    onLocationShowRationale(it)
                },
                onPermissionDenied = {
                    //用户拒绝授权
                    if (PermissionUtils.hasSelfPermissions(this@AllFutureMainActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                        reportAppStart(true)
                    } else {
                        onLocationDenied()
                    }
                },
                onNeverAskAgain = locationNeverAskAgain,
                requiresPermission = {
                    reportAppStart(true)
                }
            ).also { it.launch() }
        }else{
            LocationManager2.getInstance().permissionGranted = false
            LocationManager2.getInstance().locationLiveData.postValue(LocationManager2.getInstance().defaultCity)
            reportAppStart(false)
        }
    }

    /**
     * No rationale UI is shown: the default city is posted first, then the request goes ahead at
     * once, and whichever callback follows sends the report.
     */
    fun onLocationShowRationale(request: PermissionRequest) {
        LocationManager2.getInstance().permissionGranted = false
        LocationManager2.getInstance().locationLiveData.postValue(LocationManager2.getInstance().defaultCity)
        request.proceed()
    }

    /**
     * Neither this handler nor onLocationDenied calls reportAppStart, so no start event is sent
     * when location is refused while services are on.
     */
    fun onLocationNeverAskAgain(){
        LocationManager2.getInstance().permissionGranted = false
        LocationManager2.getInstance().locationLiveData.postValue(LocationManager2.getInstance().defaultCity)
    }

    fun onLocationDenied() {
        LocationManager2.getInstance().permissionGranted = false
        LocationManager2.getInstance().locationLiveData.postValue(LocationManager2.getInstance().defaultCity)
    }

    /**
     * The extras default to tab 0 and false when the activity is started without them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        val index=intent.getIntExtra("intent_param_1",0)
        val isShowNativeFuture=intent.getBooleanExtra("intent_param_2",false)
        // An existing MainTabFragment, for example after recreation, is reused with only its tab
        // changed, so a second root fragment is never loaded.
        var mainFragment= findFragment(MainTabFragment::class.java)
        if (mainFragment==null){
            mainFragment= MainTabFragment.newInstance(index, isShowNativeFuture)
            loadRootFragment(R.id.fl_container_main,mainFragment)
        }else{
            mainFragment.selectTab(index)
        }
        // A new RepairPatchNative is registered on every initView call.
        val patchManager=RepairPatchManager.instance
        val patchNative= RepairPatchNative()
        patchManager.register(patchNative)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new extras instead of
        // the launch ones.
        this.intent=intent
        if (intent != null) {
            val index=intent.getIntExtra("intent_param_1",0)
            val isShowNativeFuture=intent.getBooleanExtra("intent_param_2",false)
            val mainFragment= findFragment(MainTabFragment::class.java)
            // When the flag is set, the index is ignored and PlanFragment is pushed through the
            // tab fragment's activity.
            if (isShowNativeFuture){
                mainFragment._mActivity.start(PlanFragment())
            }else{
                mainFragment.selectTab(index)
            }
        }
    }

    /**
     * Sends an app/start event. Notifications and camera are read live, the network value is
     * always on, and location comes from the caller.
     */
    fun reportAppStart(isLocationPermission: Boolean) {
        val isPushPermission = NotificationManagerCompat.from(this).areNotificationsEnabled()
        val isCameraPermission = PermissionUtils.hasSelfPermissions(context, "android.permission.CAMERA")

        val params = arrayOf(
            JsonPair("push_permission", if (isPushPermission) "on" else "off"),
            JsonPair("net_permission", "on"),
            JsonPair("location_permission", if (isLocationPermission) "on" else "off"),
            JsonPair("photo_permission", if (isCameraPermission) "on" else "off")
        )

        val analysis = Utils.createAnalysis("app", "start")
        // The array always has four entries, so this branch always runs. Example: location true,
        // notifications off, camera refused gives push off, net on, location on, photo off.
        if (params.isNotEmpty()) {
            val paramMap = com.alibaba.fastjson.JSONObject()
            for (param in params) {
                paramMap[param.key] = param.value
            }
            analysis.setParam(paramMap)
        }
        AnalysisReporter.report(analysis)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
        注册广播接收器，用于监听手机系统定位开关状态
         */
        registerReceiver(receiver, IntentFilter("android.location.PROVIDERS_CHANGED"))
        /*
        将activity在这里先保存下来，供全局的定位组件使用
         */
        CityState.mainActivity = this
        // The flag is read and written on the IO dispatcher. After it is set to true, later checks
        // skip the first/open event.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // 首次打开应用时上报一次
                if (!(AppSettings.firstOpen.getValue(AppSettings.INSTANCE, AppSettings.delegateProperties[0]) as Boolean)) {
                    AppSettings.firstOpen.setValue(AppSettings.INSTANCE, AppSettings.delegateProperties[0], true)
                    val analysis = Utils.createAnalysis("first", "open")
                    AnalysisReporter.report(analysis)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared only if it still points here, so a newer instance that already
        // replaced it keeps its reference.
        if (CityState.mainActivity == this) {
            CityState.mainActivity = null
        }
        // 注销掉定位广播接收器
        unregisterReceiver(receiver)
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerController.getInstance().pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Picks up permission changes made in system settings while the activity was in the
        // background.
        LocationManager2.getInstance().refreshPermission(this)
    }

    companion object {
        /**
         * The extra keys must match the ones read in initView and onNewIntent.
         */
        @JvmStatic
        fun actionStart(context: Context,index: Int,isShowNativeFuture: Boolean=false){
            context.startActivity(Intent(context,AllFutureMainActivity::class.java).apply {
                putExtra("intent_param_1",index)
                putExtra("intent_param_2",isShowNativeFuture)
            })
        }
    }
}
