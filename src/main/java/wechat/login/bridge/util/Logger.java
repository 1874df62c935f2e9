package wechat.login.bridge.util;

import android.util.Log;

/**
 * The account SDK's log: lines go to logcat under {@link #tag} while {@link #enabled} is set
 * (LoginManager sets it from its enableLog flag).
 */
public class Logger {
    public static boolean enabled = false;
    public static String tag = "accountsdk";

    public static void log(int priority, String subTag, String message) {
        if (enabled) {
            Log.println(priority, tag, subTag == null ? message : subTag + ": " + message);
        }
    }

    public static void debug(String message) {
        log(Log.DEBUG, null, message);
    }

    public static void warn(String message) {
        log(Log.WARN, null, message);
    }

    public static void error(String message) {
        log(Log.ERROR, null, message);
    }
}
