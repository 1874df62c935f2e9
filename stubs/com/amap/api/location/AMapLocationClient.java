// Stand-in for the AMap location SDK's AMapLocationClient. No positioning device is here: the fix
// is the fixed stand-in location (standInLocation, central Beijing in Gaode coordinates unless a
// test sets another, or an AMapLocation.error), delivered on the main thread; without a location
// permission the fix is error 12, as on a device. Addresses are left out unless needAddress.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static AMapLocation standInLocation = defaultLocation();

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AMapLocation defaultLocation() {
        return new AMapLocation(39.90923, 116.397428, "北京市", "北京市", "010", "110101", "天安门");
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(this::deliver);
    }

    private void deliver() {
        if (!started || listener == null) {
            return;
        }
        AMapLocation fix = standInLocation;
        boolean permitted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            fix = AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        } else if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS && !option.isNeedAddress()) {
            fix = new AMapLocation(fix.getLatitude(), fix.getLongitude(), null, null, null, null, null);
        }
        if (option.isOnceLocation()) {
            started = false;
        } else {
            handler.postDelayed(this::deliver, 2000);
        }
        listener.onLocationChanged(fix);
    }

    public boolean isStarted() {
        return started;
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
