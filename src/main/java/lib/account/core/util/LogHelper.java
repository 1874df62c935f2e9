package lib.account.core.util;

import android.util.Log;

/**
 * Log lines of the account SDK's web login, under the tag "accountsdk".
 */
public class LogHelper {
    public static void log(int priority, String method, String message) {
        Log.println(priority, "accountsdk", method + ": " + message);
    }
}
