package app.util;

import com.brimemex.future.marble.MyApplication;
import com.wellevia.framework.base.device.DeviceUtils;

/**
 * The device id the web pages see in the user agent: the same id the framework's DeviceUtils gives.
 */
public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static String getDeviceId() {
        return DeviceUtils.getDeviceId(MyApplication.appContext);
    }
}
