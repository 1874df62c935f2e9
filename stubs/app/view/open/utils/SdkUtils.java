// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Checks on the device: the QQ app and its version, the external storage, text length.
package app.view.open.utils;

import android.content.Context;
import android.os.Environment;

import app.util4.AppUtils2;
import app.view.api.Tencent;

public class SdkUtils {
    /** True when QQ is missing or older than the version. */
    public static boolean isVersionBelow(Context context, String version) {
        return AppUtils2.compareQqVersion(context, version) < 0;
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isQqInstalled(Context context) {
        return AppUtils2.getPackageVersionName(context, Tencent.QQ_PACKAGE) != null;
    }

    public static String truncate(String text, int max, String charset, String suffix) {
        return text.length() <= max ? text : text.substring(0, max);
    }
}
