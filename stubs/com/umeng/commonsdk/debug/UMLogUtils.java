// Stand-in for the Umeng common SDK's debug log helper: no registry serves that SDK. makeUrl gives
// the link a log line points at; here that is the address it is handed.
package com.umeng.commonsdk.debug;

public final class UMLogUtils {

    private UMLogUtils() {
    }

    public static String makeUrl(String url) {
        return url;
    }
}
