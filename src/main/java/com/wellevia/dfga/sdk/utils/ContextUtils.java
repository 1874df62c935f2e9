package com.wellevia.dfga.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context handed to the SDK at initAppInfo.
 */
public final class ContextUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
