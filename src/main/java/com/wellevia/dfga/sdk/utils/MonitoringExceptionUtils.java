package com.wellevia.dfga.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.net.DownloadParams;

import java.util.Map;

public final class MonitoringExceptionUtils {

    /**
     * Reports a failed SDK request as error event 2008, throttled per method and http code the
     * same way as the database errors. A failed request to the monitor log's hosts is not reported.
     */
    public static void networkError(Context context, String methodName, int httpCode, Map<String, String> params) {
        String url = params.get(AppEventKey.EVENT_NET_ERROR_URL);
        if (TextUtils.isEmpty(url) || url.contains(DownloadParams.getMonitorLogHost1())
                || url.contains(DownloadParams.getMonitorLogHost2())) {
            return;
        }
        String key = DownConverterUtils.makeMethodKey(methodName, httpCode);
        if (DownConverterUtils.getInstance(context).ifShouldUpload(key)) {
            params.put("method", methodName);
            EventManager.getInstance().createDfgaErrorEvent(context, PreferencesTools.getTaskid(context), "2008",
                    methodName, params);
        }
    }
}
