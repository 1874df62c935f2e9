// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// The SDK's usage report; there is no QQ server here, so each report goes to the Android log.
package app.view.open;

import android.util.Log;

public class ReportHelper {
    private static final ReportHelper instance = new ReportHelper();

    public static ReportHelper getInstance() {
        return instance;
    }

    public void report(int type, String event, String code, String appId, String ret, long time, int size, int rate, String detail) {
        Log.i("openSDK_LOG.Report", event + " " + code + " " + appId + ": " + detail);
    }
}
