// Stand-in for the AMap location SDK's AMapLocationClientOption: the options the app sets.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean needAddress = true;
    private boolean onceLocation;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
