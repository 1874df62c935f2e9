/*
 * Static logging front end over android.util.Log that prefixes each message with the calling file,
 * line and method. Every overload funnels into doLog, which drops the message unless isShowLog or
 * the framework Log debug flag is set. The tag defaults to TAG, which init replaces only with a
 * non-empty value; both fields are public static state shared across the process. The format
 * overloads run String.format before doLog's enable check, so they pay the formatting cost even
 * when logging is off.
 */
package com.wellevia.dfga.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * 日志输出工具类
 */

public class Logger {

    public static String TAG = "PERFECT_DFGA";

    /**
     * 是否在调试模式.
     */
    public static boolean isShowLog = false;

    public static void init(boolean isDebug) {
        // Passing "" keeps the current TAG instead of resetting it.
        init(isDebug, "");
    }

    /**
     * 是否 debug 模式，自定义设置tag
     */
    public static void init(boolean isDebug, String tag) {
        isShowLog = isDebug;
        if (!TextUtils.isEmpty(tag)) {
            TAG = tag;
        }
    }

    public static void d(String format, Object... args) {
        // Formatting uses the device default locale, so for example %.1f of 1.5 becomes "1,5"
        // under a German locale.
        doLog(Log.DEBUG, null, String.format(Locale.getDefault(), format, args));
    }

    public static void e(String format, Object... args) {
        doLog(Log.ERROR, null, String.format(Locale.getDefault(), format, args));
    }

    public static void i(String format, Object... args) {
        doLog(Log.INFO, null, String.format(Locale.getDefault(), format, args));
    }

    public static void v(String format, Object... args) {
        doLog(Log.VERBOSE, null, String.format(Locale.getDefault(), format, args));
    }

    public static void w(String format, Object... args) {
        doLog(Log.WARN, null, String.format(Locale.getDefault(), format, args));
    }

    public static void d(String msg) {
        doLog(Log.DEBUG, null, msg);
    }

    public static void e(String msg) {
        doLog(Log.ERROR, null, msg);
    }

    public static void i(String msg) {
        doLog(Log.INFO, null, msg);
    }

    public static void v(String msg) {
        doLog(Log.VERBOSE, null, msg);
    }

    public static void w(String msg) {
        doLog(Log.WARN, null, msg);
    }

    /**
     * A call with exactly two strings binds to this overload, not the varargs format one, so
     * d("x=%s", "y") logs "y" under the tag "x=%s".
     */
    public static void d(String tag, String msg) {
        doLog(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        doLog(Log.ERROR, tag, msg);
    }

    public static void i(String tag, String msg) {
        doLog(Log.INFO, tag, msg);
    }

    public static void v(String tag, String msg) {
        doLog(Log.VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        doLog(Log.WARN, tag, msg);
    }

    public static boolean isDebugMode() {
        return isShowLog;
    }

    public static void setDebug(boolean isDebug) {
        init(isDebug);
    }

    public static void doLog(int logLevel, String tag, String msg) {
        if (!isShowLog && !com.wellevia.framework.base.log.Log.isDebug()) {
            return;
        }
        String className;
        String method;
        int line;
        // Frame 4 is taken as the caller, so the result depends on the exact call depth: the
        // public wrappers call doLog directly, and calling doLog from elsewhere or adding a
        // wrapper layer shifts which frame is reported.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        className = elements[4].getFileName();
        method = elements[4].getMethodName();
        line = elements[4].getLineNumber();

        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        // Capitalizes the first letter, e.g. "onCreate" becomes "OnCreate".
        method = method.substring(0, 1).toUpperCase() + method.substring(1);
        StringBuilder sb = new StringBuilder();
        sb.append("[(");
        sb.append(className);
        sb.append(":");
        sb.append(line);
        sb.append(")#");
        sb.append(method);
        sb.append("]");
        // Example result: "[(MainActivity.java:42)#OnCreate]hello".
        sb.append(msg);
        switch (logLevel) {
            case (Log.VERBOSE): {
                Log.v(tag, sb.toString());
                break;
            }
            case (Log.DEBUG): {
                Log.d(tag, sb.toString());
                break;
            }
            case (Log.INFO): {
                Log.i(tag, sb.toString());
                break;
            }
            case (Log.WARN): {
                Log.w(tag, sb.toString());
                break;
            }
            case (Log.ERROR): {
                Log.e(tag, sb.toString());
                break;
            }
            // Any other level, such as Log.ASSERT, is dropped silently.
            default:
                break;
        }

    }


}
