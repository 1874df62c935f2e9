// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// The SDK's log, written to the Android log.
package app.view.open;

import android.util.Log;

public class OpenSdkLogger {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void notice(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }
}
