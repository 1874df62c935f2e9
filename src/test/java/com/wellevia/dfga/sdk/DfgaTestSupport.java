package com.wellevia.dfga.sdk;

import android.app.Application;
import android.content.Context;

import com.wellevia.dfga.sdk.bean.AppEvent;
import com.wellevia.dfga.sdk.config.ConfigManager;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.manager.DfgaActivityLifecycleManager;
import com.wellevia.dfga.sdk.manager.DeviceInfoManager;
import com.wellevia.dfga.sdk.manager.InitStatus;
import com.wellevia.dfga.sdk.manager.PeriodicTimer;
import com.wellevia.dfga.sdk.manager.PropertiesManager;
import com.wellevia.dfga.sdk.manager.SessionManager;
import com.wellevia.dfga.sdk.manager.UploadStrategyManager;
import com.wellevia.dfga.sdk.manager.cache.DiscardedEvent;
import com.wellevia.dfga.sdk.manager.cache.EventKeyCache;
import com.wellevia.dfga.sdk.manager.cache.GeneratedEventCounterCache;
import com.wellevia.dfga.sdk.manager.cache.UploadFailedTimesCache;
import com.wellevia.dfga.sdk.upload.UploadEventHandler;
import com.wellevia.dfga.sdk.upload.UploadEventManager;
import com.wellevia.dfga.sdk.utils.DownConverterUtils;
import com.wellevia.dfga.sdk.utils.MiitInitUtils;
import com.wellevia.dfga.sdk.utils.easyprotector.MonitorIndexCache;
import com.wellevia.framework.base.ad.oaid.MiitSDKWrapper;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The SDK keeps its state in process-wide singletons, and Robolectric keeps static state from one
 * test to the next with a new Application each time: this clears that state so each test starts
 * the SDK afresh on its own Application.
 */
public final class DfgaTestSupport {

    public static void reset(Context context) {
        // The app's own start may have registered the SDK's lifecycle callbacks on this
        // Application already; the test's start registers them again.
        try {
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            ((List<?>) callbacks.get(context)).removeIf(c -> c instanceof DfgaActivityLifecycleManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        PeriodicTimer.quitPeriodicTimer();
        InitStatus.mInstance = null;
        SessionManager.mInstance = null;
        PropertiesManager.mInstance = null;
        PropertiesManager.mProperties = null;
        DBManager db = DBManager.getInstance();
        if (db.mDbObserver != null) {
            db.mDbObserver.stopWatching();
        }
        db.mDbObserver = null;
        synchronized (db) {
            // a store opened now by an earlier test's thread would sit on that test's Application
            db.mDBReference = null;
            db.getAppEventSize(context);
        }
        ConfigManager config = ConfigManager.getInstance();
        config.mContext = null;
        config.mAppClientLogConfig = null;
        DeviceInfoManager.getInstance().mDeviceInfo = null;
        UploadStrategyManager strategy = UploadStrategyManager.getInstance();
        strategy.isInit = false;
        UploadStrategyManager.sequence = 0;
        strategy.uploadEventQueue.start(context);
        for (UploadEventHandler h = UploadEventManager.getInstance().mUploadEventHandler; h != null; h = h.mNextHandler) {
            h.mContext = null;
        }
        UploadFailedTimesCache.failedTimes = 0;
        EventKeyCache.mClientKeyStore.clear();
        EventKeyCache.mLogxKeyStore.clear();
        DiscardedEvent.mDiscardedKeys = null;
        GeneratedEventCounterCache.mGeneratedKeys = null;
        DownConverterUtils.instance = null;
        MiitInitUtils.instance = null;
        MiitSDKWrapper.instance = null;
        MonitorIndexCache.mMonitorIndexes = null;
    }

    /** Resets the SDK and starts it on the given Application with its log servers at the given address. */
    public static void start(Context context, String logServer) {
        reset(context);
        DfgaConfig config = new DfgaConfig();
        config.taskId = 5;
        config.appId = 1001;
        config.projectName = "marble";
        config.clientLogDomain = logServer;
        config.logxDomain = new String[]{logServer};
        DfgaPlatform.getInstance().initAppInfo(context, config);
    }

    /** Waits for the dispatcher threads to store the given number of app events. */
    public static List<AppEvent> awaitAppEvents(Context context, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (DBManager.getInstance().getAppEventSize(context) < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return DBManager.getInstance().getTopAppEventsByType(context, 100L, "5");
    }
}
