package com.brimemex.future.marble;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.wellevia.dfga.sdk.DfgaConfig;
import com.wellevia.dfga.sdk.DfgaPlatform;
import com.wellevia.dfga.sdk.utils.Constant;

import app.config.AppConfigManager;
import app.config.ThirdPartyKeys;
import app.config.PushRegisterCallback;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityTrackerConfig;
import app.util.ResourceUtils;
import app.util6.CommonUtils;
import wechat.login.bridge.AuthParams;
import wechat.login.bridge.WxLoginApi;

/**
 * The app's Application. It holds the application context that the static helpers read, and sets
 * up at start what the code expects to be ready.
 */
public class MyApplication extends Application {

    public static Context appContext;
    public static Context context;
    public static MyApplication instance;

    /** Handles a clicked push notification; push/PushActivity hands it the message. */
    public UmengNotificationClickHandler notificationHandler = new UmengNotificationClickHandler();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        context = this;
        CommonUtils.appContext = this;
        ResourceUtils.context = this;
        // Keeps app.lifecycle.ActivityStack filled with the running activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(new ActivityTrackerConfig()));
        // Registers the device for push; the callback sends the device token to the app's server.
        PushAgent.getInstance(this).register(new PushRegisterCallback(this));
        // Starts the analytics SDK; its log servers follow the app's base-URL setting.
        AppConfigManager urls = AppConfigManager.getInstance();
        DfgaConfig dfgaConfig = new DfgaConfig();
        dfgaConfig.taskId = Constant.APP_TASK;
        dfgaConfig.appId = 1;
        dfgaConfig.projectName = "marble";
        dfgaConfig.clientLogDomain = urls.baseUrlFor("https://clientlog.example");
        dfgaConfig.logxDomain = new String[]{urls.baseUrlFor("https://log1.example"), urls.baseUrlFor("https://log2.example")};
        DfgaPlatform.getInstance().initAppInfo(this, dfgaConfig);
        // Registers the account SDK with WeChat's app id; the sign-in screen's one-click login and
        // the WeChat callback (wxapi.WXEntryActivity) use what it sets up.
        AuthParams.Builder loginParams = new AuthParams.Builder();
        loginParams.title = ThirdPartyKeys.wxKey;
        WxLoginApi.SingletonHolder.instance.authorize(this, loginParams.build());
    }
}
