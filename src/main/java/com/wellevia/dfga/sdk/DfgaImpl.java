package com.wellevia.dfga.sdk;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.manager.CrashManager;
import com.wellevia.dfga.sdk.manager.DeviceInfoManager;
import com.wellevia.dfga.sdk.manager.DfgaActivityLifecycleManager;
import com.wellevia.dfga.sdk.manager.InitStatus;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.manager.PropertiesManager;
import com.wellevia.dfga.sdk.manager.SessionManager;
import com.wellevia.dfga.sdk.manager.TaskInfoManager;
import com.wellevia.dfga.sdk.net.DownloadParams;
import com.wellevia.dfga.sdk.utils.APIErrorCode;
import com.wellevia.dfga.sdk.utils.ContextUtils;
import com.wellevia.dfga.sdk.utils.KeyAndParamsChecker;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.MiitInitUtils;
import com.wellevia.framework.base.ad.adid.AdidWrapper;
import com.wellevia.framework.base.ad.oaid.MiitSDKWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK behind DfgaPlatform. initAppInfo starts the managers once: hosts, preferences and task,
 * the database with its upkeep, crash capture, the lifecycle events, the config request that
 * starts the upload timer, and the OAID and ad-id lookups. Events go to the EventManager, which
 * stores them for the scheduler to upload.
 */
final class DfgaImpl implements IDfgaAction {

    /** Priority of events uploaded without one; 1 is the most urgent. */
    static final int DEFAULT_PRIORITY = 2;

    @Override
    public void initAppInfo(Context context, DfgaConfig dfgaConfig) {
        if (InitStatus.getInstance().isInited()) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ContextUtils.init(appContext);
        DownloadParams.setHost(dfgaConfig);
        PreferencesTools.init(appContext, dfgaConfig);
        TaskInfoManager.getInstance().init(appContext, dfgaConfig);
        DBManager.getInstance().init(appContext, dfgaConfig.taskId);
        CrashManager.getInstance().init(appContext);
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new DfgaActivityLifecycleManager());
        }
        InitStatus.getInstance().setInited();
        ConfigManager.getInstance().init(appContext, dfgaConfig.taskId);
        if (ConfigManager.getInstance().ifNeedLoadMiitSDK(appContext)
                && !MiitInitUtils.getInstance(appContext).ifReachedLoadLimitation()) {
            MiitInitUtils.getInstance(appContext).updateInitStatus();
            MiitSDKWrapper.getInstance().initMiitSDK(appContext, result -> Logger.d("oaid: " + result));
        }
        new AdidWrapper().getAdid(appContext, adid -> Logger.d("adid: " + adid));
        InitStatus.getInstance().setFinishedInit(true);
    }

    @Override
    public boolean isInit() {
        return InitStatus.getInstance().isInited();
    }

    @Override
    public boolean hasFinishedInit() {
        return InitStatus.getInstance().hasFinishedInit();
    }

    @Override
    public int uploadEvent(String key, Map<String, String> eventInfo) {
        return uploadEvent(key, eventInfo, DEFAULT_PRIORITY);
    }

    @Override
    public int uploadEvent(String key, Map<String, String> eventInfo, int priority) {
        int code = KeyAndParamsChecker.checkEventKeyAndParams(key, eventInfo);
        if (code != APIErrorCode.API_OK) {
            return code;
        }
        if (!isInit()) {
            return APIErrorCode.INTERNAL_ERROR;
        }
        EventManager.getInstance().createAppClientLogEvent(key, new HashMap<String, Object>(eventInfo), priority);
        return APIErrorCode.API_OK;
    }

    @Override
    public void uploadEvent(Context context, int priority, String url, Map<String, String> eventInfo) {
    }

    @Override
    public void login(String userId) {
        PropertiesManager.getInstance().saveUserId(userId);
    }

    @Override
    public void logout(String userId) {
        PropertiesManager.getInstance().removeUserId(userId);
    }

    @Override
    public int setUserProperties(Map<String, String> properties) {
        int code = KeyAndParamsChecker.checkEventKeyAndParamKey("user_set", properties.keySet());
        if (code == APIErrorCode.API_OK) {
            EventManager.getInstance().createAppClientLogEvent("user_set", new HashMap<String, Object>(properties), DEFAULT_PRIORITY);
        }
        return code;
    }

    @Override
    public int addUserProperties(Map<String, Number> properties) {
        int code = KeyAndParamsChecker.checkEventKeyAndParamKey("user_add", properties.keySet());
        if (code == APIErrorCode.API_OK) {
            EventManager.getInstance().createAppClientLogEvent("user_add", new HashMap<String, Object>(properties), DEFAULT_PRIORITY);
        }
        return code;
    }

    @Override
    public void registerSuperProperties(Map<String, String> properties) {
        PropertiesManager.getInstance().setCustomProperties(properties);
    }

    @Override
    public void unregisterSuperProperties() {
        PropertiesManager.getInstance().clearCustomProperties();
    }

    @Override
    public void setChannelName(String channelName) {
        PreferencesTools.setDfgaDownloadChannel(ContextUtils.getContext(), channelName);
    }

    @Override
    public void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }

    @Override
    public HashMap<String, String> getDeviceInfo() {
        return DeviceInfoManager.getInstance().getDevice(ContextUtils.getContext());
    }

    /** No page of this app reports through the SDK from a web view. */
    @Override
    public void showWebview(WebView webView, boolean z, boolean z2) {
    }
}
