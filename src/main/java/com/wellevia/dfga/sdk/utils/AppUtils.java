package com.wellevia.dfga.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Set;

public final class AppUtils {

    public static Set<Thread> findAllThreads() {
        return Thread.getAllStackTraces().keySet();
    }

    public static PackageInfo getAppPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo info = new PackageInfo();
            info.packageName = context.getPackageName();
            info.versionName = Constant.DefaultValue.NULL;
            return info;
        }
    }

    public static String getAppVersionCodeStr(Context context) {
        return String.valueOf(getAppPackageInfo(context).getLongVersionCode());
    }
}
