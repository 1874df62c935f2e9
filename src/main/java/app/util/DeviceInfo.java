package app.util;

import com.brimemex.future.marble.MyApplication;
import com.wellevia.framework.base.device.DeviceUtils;

import app.util4.AppUtils2;

/**
 * The device id (and version) the web pages see in the user agent: the same id the framework's DeviceUtils gives.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(MyApplication.appContext);
    }

    /** The app's own version name, as the other web page puts it in the user agent. */
    public static String versionName() {
        return AppUtils2.getPackageVersionName(MyApplication.appContext, MyApplication.appContext.getPackageName());
    }
}
