/*
 * Wraps android.util.Log, logging only when level is at most each method's threshold.
 */
package app.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {
    /**
     * The default 1 passes all three thresholds (debug 2, info 3, error 5); a value of 4 keeps
     * only error.
     */
    public static int level = 1;

    public static void debug(String tag, String msg) {
        if (level <= 2) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= 5) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= 3) {
            Log.i(tag, msg);
        }
    }
}
