package com.wellevia.dfga.sdk;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's API, which DfgaPlatform proxies to DfgaImpl.
 */
public interface IDfgaAction {
    int addUserProperties(Map<String, Number> properties);

    HashMap<String, String> getDeviceInfo();

    boolean hasFinishedInit();

    void initAppInfo(Context context, DfgaConfig dfgaConfig);

    boolean isInit();

    void login(String userId);

    void logout(String userId);

    void registerSuperProperties(Map<String, String> properties);

    void setChannelName(String channelName);

    void setDebug(boolean debug);

    int setUserProperties(Map<String, String> properties);

    void showWebview(WebView webView, boolean z, boolean z2);

    void unregisterSuperProperties();

    int uploadEvent(String key, Map<String, String> eventInfo);

    int uploadEvent(String key, Map<String, String> eventInfo, int priority);

    void uploadEvent(Context context, int priority, String url, Map<String, String> eventInfo);
}
