/*
 * Public entry point of the SDK as a single enum constant. It forwards each API call to mDelegate,
 * a dynamic proxy built once around a DfgaImpl, which counts tracked calls before invoking the
 * real implementation. Most wrappers catch any exception from the delegate and pass it to
 * IllegalCallManager.handleException with an API name, a numeric code and a map of the call's
 * arguments, then return a fallback value such as APIErrorCode.INTERNAL_ERROR, an empty map or
 * false, so failures stay inside the SDK. A null context in initAppInfo is the one case that
 * throws to the caller.
 */
package com.wellevia.dfga.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.wellevia.dfga.sdk.manager.IllegalCallManager;
import com.wellevia.dfga.sdk.manager.cache.GeneratedEventCounterCache;
import com.wellevia.dfga.sdk.utils.APIErrorCode;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.ContextUtils;
import com.wellevia.dfga.sdk.utils.IProguard;
import com.wellevia.dfga.sdk.utils.StringUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public enum DfgaPlatform implements IDfgaAction, IProguard {

    INSTANCE;
    public static final String TAG = DfgaPlatform.class.getSimpleName();

    /**
     * Proxy over DfgaImpl; the wrappers below call through it rather than the implementation, so
     * every forwarded call passes through trackCountOfApiCall first.
     */
    public IDfgaAction mDelegate;
    public String[] keys = { "uploadEvent" };
    /**
     * Method names whose calls are counted by the proxy; matching is by name only, so every
     * overload named "uploadEvent" qualifies.
     */
    public HashSet<String> keysTobeTracked = new HashSet<>(Arrays.asList(keys));
    public String[] keysExtract = { "appList", "appIns", "appUnins" };
    public HashSet<String> keysTobeExtract = new HashSet<>(Arrays.asList(keysExtract));

    /**
     * Runs once, when the enum constant is created, so the whole process shares one DfgaImpl
     * behind one proxy.
     */
    DfgaPlatform() {
        mDelegate = getDelegateInstance(new DfgaImpl());
    }

    private IDfgaAction getDelegateInstance(IDfgaAction target) {

        // The proxy implements only IDfgaAction, so it can be cast to that interface but not to
        // DfgaImpl.
        return (IDfgaAction) Proxy.newProxyInstance(this.getClass().getClassLoader(),
                new Class[] { IDfgaAction.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // 统计被跟踪的API调用次数，再转发给实际实现
                        trackCountOfApiCall(method, args);
                        // Method.invoke wraps any exception from the target in
                        // InvocationTargetException; because that is checked and not declared, the
                        // proxy rethrows it as UndeclaredThrowableException, so the exception the
                        // wrappers catch holds the real cause two levels down.
                        return method.invoke(target, args);
                    }
                });
    }

    public static DfgaPlatform getInstance() {
        return INSTANCE;
    }

    /**
     * Counts one SDK API call per Context argument of a tracked method, so a call carrying two
     * Contexts adds two.
     */
    private void trackCountOfApiCall(Method method, Object[] args) {
        // The proxy passes null args for methods without parameters, hence the null check before
        // looping.
        if (keysTobeTracked.contains(method.getName()) && args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Context && args[i] != null) {
                    GeneratedEventCounterCache.increaseCountOfSDKApiCall((Context) args[i]);
                }
            }
        }
    }

    @Override
    public int addUserProperties(Map<String, Number> properties) {
        try {
            return mDelegate.addUserProperties(properties);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("k", "user_add");
            map.put("eventInfo", properties.toString());
            IllegalCallManager.handleException(ContextUtils.getContext(), "uploadEvent", String.valueOf(Constant.APP_TASK),
                    1001, e, map);
            return APIErrorCode.INTERNAL_ERROR;
        }
    }

    @Override
    public HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> hashMap;
        try {
            // Returns the delegate's map as is; on failure returns a new empty map and reports
            // code 2000 with no argument map.
            hashMap = mDelegate.getDeviceInfo();
        } catch (Exception e) {
            hashMap = new HashMap<>();
            IllegalCallManager.handleException(ContextUtils.getContext(), "getDeviceInfo", "", 2000,
                    e, null);
        }

        return hashMap;
    }

    @Override
    public boolean hasFinishedInit() {
        // Logs a warning naming the calling method when the check is false; an exception is only
        // printed, and false is returned.
        try {
            boolean isInit = mDelegate.hasFinishedInit();
            if (!isInit) {
                String caller = StringUtils.getCallerMethodName();

                Log.w(TAG, "DfgaPlatform not yet call hasFinishedInit before call" + caller);

            }

            return isInit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initAppInfo(Context context, DfgaConfig dfgaConfig) {

        // Checked outside the try so a null context reaches the caller as an exception instead of
        // being reported; delegate failures are reported with code 1000 using the given context
        // rather than ContextUtils.
        if (null == context) {
            throw new NullPointerException("DfgaPlatform initAppInfo: context is null!!!");
        }

        try {
            mDelegate.initAppInfo(context, dfgaConfig);
        } catch (Exception e) {
            IllegalCallManager.handleException(context, "initAppInfo", "", 1000, e, null);
        }
    }

    @Override
    public boolean isInit() {

        // Same pattern as hasFinishedInit, but the warning refers to initAppInfo not having been
        // called.
        try {

            boolean isInit = mDelegate.isInit();
            if (!isInit) {
                String caller = StringUtils.getCallerMethodName();

                Log.w(TAG, "DfgaPlatform not yet call initAppInfo before call" + caller);
            }
            return isInit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void login(String userId) {

        // Failures are reported under "AppLogin" with code 1019 and the user id in the map.
        try {
            mDelegate.login(userId);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            IllegalCallManager.handleException(ContextUtils.getContext(), "AppLogin", String.valueOf(Constant.APP_TASK),
                    1019, e, map);
        }
    }

    @Override
    public void logout(String userId) {
        // Reported under "AppLogin" with code 1020 and an empty map, so the user id is not
        // recorded.
        try {
            mDelegate.logout(userId);
        } catch (Exception e) {
            IllegalCallManager.handleException(ContextUtils.getContext(), "AppLogin", String.valueOf(Constant.APP_TASK),
                    1020, e, new HashMap<String, String>());
        }
    }

    @Override
    public void registerSuperProperties(Map<String, String> map) {
        // Reported as "registSuperProperties" with code 1016, the map's toString as info.
        try {
            mDelegate.registerSuperProperties(map);
        } catch (Exception e) {
            HashMap<String, String> info = new HashMap<>();
            info.put("superProperties", map.toString());
            IllegalCallManager.handleException(ContextUtils.getContext(), "registSuperProperties",
                    String.valueOf(Constant.APP_TASK), 1016, e, info);
        }
    }

    @Override
    public void setChannelName(String channelName) {

        // Reported under "setChannelName" with code 1020, the same code logout uses.
        try {
            mDelegate.setChannelName(channelName);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("channelName", channelName);
            IllegalCallManager.handleException(ContextUtils.getContext(), "setChannelName", String.valueOf(Constant.APP_TASK),
                    1020, e, map);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        // Reported with code 1017 and the flag as "ifDebug".
        try {
            mDelegate.setDebug(debug);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ifDebug", String.valueOf(debug));
            IllegalCallManager.handleException(ContextUtils.getContext(), "setDebug", String.valueOf(Constant.APP_TASK),
                    1017, e, map);
        }

    }

    @Override
    public int setUserProperties(Map<String, String> properties) {
        // Mirrors addUserProperties but tags the report with k "user_set".
        try {
            return mDelegate.setUserProperties(properties);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("k", "user_set");
            map.put("eventInfo", properties.toString());
            IllegalCallManager.handleException(ContextUtils.getContext(), "uploadEvent", String.valueOf(Constant.APP_TASK),
                    1001, e, map);
            return APIErrorCode.INTERNAL_ERROR;
        }
    }

    @Override
    public void showWebview(WebView webView, boolean z, boolean z2) {
        // Failures are only printed, not passed to IllegalCallManager.
        try {
            mDelegate.showWebview(webView, z, z2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterSuperProperties() {
        // Reported as "unregistSuperProperties" with code 1018 and an empty map.
        try {
            mDelegate.unregisterSuperProperties();
        } catch (Exception e) {
            IllegalCallManager.handleException(ContextUtils.getContext(), "unregistSuperProperties",
                    String.valueOf(Constant.APP_TASK), 1018, e,
                    new HashMap<String, String>());
        }
    }

    @Override
    public int uploadEvent(String key, Map<String, String> eventInfo) {
        // Error report keeps the key and eventInfo; String.valueOf makes a null map appear as
        // "null" instead of throwing inside the catch.
        try {
            return mDelegate.uploadEvent(key, eventInfo);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("k", key);
            map.put("eventInfo", String.valueOf(eventInfo));
            IllegalCallManager.handleException(ContextUtils.getContext(), "uploadEvent", String.valueOf(Constant.APP_TASK),
                    1001, e, map);
            return APIErrorCode.INTERNAL_ERROR;
        }
    }

    @Override
    public int uploadEvent(String key, Map<String, String> eventInfo, int priority) {
        // Same as the two-argument form, plus the priority in the error map.
        try {
            return mDelegate.uploadEvent(key, eventInfo, priority);
        } catch (Exception e) {
            HashMap<String, String> map = new HashMap<>();
            map.put("k", key);
            map.put("priority", String.valueOf(priority));
            map.put("eventInfo", String.valueOf(eventInfo));
            IllegalCallManager.handleException(ContextUtils.getContext(), "uploadEvent", String.valueOf(Constant.APP_TASK),
                    1001, e, map);
            return APIErrorCode.INTERNAL_ERROR;
        }
    }

    @Override
    public void uploadEvent(Context context, int priority, String url, Map<String, String> eventInfo) {
    }
}
