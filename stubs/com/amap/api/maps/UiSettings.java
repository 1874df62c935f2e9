// Stand-in for the AMap map SDK's UiSettings: the map's own controls (none are drawn here).
package com.amap.api.maps;

public final class UiSettings {
    private int logoBottomMargin;
    private boolean zoomControlsEnabled = true;

    public void setLogoBottomMargin(int margin) {
        this.logoBottomMargin = margin;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
