package com.wellevia.dfga.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.event.EventManager;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.IProguard;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.HashMap;

/**
 * Reports package install and removal broadcasts as client log events.
 */
public class DfgaReceiver extends BroadcastReceiver implements IProguard {

    public static final String TAG = DfgaReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        int taskId = PreferencesTools.getTaskid(context);
        String action = intent.getAction();
        Logger.d(TAG, "DfgaReceiver------------onReceive action:" + action);
        if (TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, action)) { //APP安装
            // getDataString has the form "package:<name>", and the prefix is removed later.
            uploadEvent(context, taskId, "appIns", intent.getDataString());
        } else if (TextUtils.equals(Intent.ACTION_PACKAGE_REMOVED, action)) { //APP卸载
            uploadEvent(context, taskId, "appUnins", intent.getDataString());
        }
    }

    private void uploadEvent(Context context, int taskId, String eventId, String packageName) {

        String time = DeviceUtils.getCurrentFormatTime("yyyy-MM-dd HH:mm");
        Logger.d(TAG, "-----" + time + "-----" + eventId + "-----" + packageName);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(packageName)) {
            if (packageName.startsWith("package:")) {
                packageName = packageName.replace("package:", "");
            }
            // Changes to this app's own package are not reported.
            if (packageName.equals(context.getPackageName())) {
                return;
            }
            params.put("app", packageName);
            params.put("did", DeviceUtils.getUniqueId(context));

            // 触发APP安装/卸载事件上报
            EventManager.getInstance().createClientLogEvent(context, taskId, eventId, params,
                2, 1);
        } else {
            // A broadcast with no package data is logged and dropped.
            Logger.e(TAG, eventId + " packageName is null!!!!");
        }


    }
}
