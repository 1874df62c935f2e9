// Stand-in for the AMap map SDK's CoordinateConverter: GPS (WGS-84) points to Gaode (GCJ-02)
// coordinates with the published offset formula; points outside mainland China stay as they are.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public final class CoordinateConverter {
    public enum CoordType { GPS }

    private LatLng source;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.source = latLng;
        return this;
    }

    public LatLng convert() {
        double lat = source.latitude;
        double lon = source.longitude;
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return source;
        }
        double x = lon - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + wave(x, y, 160.0, 320.0);
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + wave(x, x, 150.0, 300.0);
        double radLat = Math.toRadians(lat);
        double ee = 0.006693421622965943;
        double a = 6378245.0;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * Math.PI);
        dLon = dLon * 180.0 / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lon + dLon);
    }

    /** The periodic terms of the offset: the short waves along u, the longer ones along v. */
    private static double wave(double u, double v, double c1, double c2) {
        double pi = Math.PI;
        return (20.0 * Math.sin(6.0 * u * pi) + 20.0 * Math.sin(2.0 * u * pi)) * 2.0 / 3.0
                + (20.0 * Math.sin(v * pi) + 40.0 * Math.sin(v / 3.0 * pi)) * 2.0 / 3.0
                + (c1 * Math.sin(v / 12.0 * pi) + c2 * Math.sin(v * pi / 30.0)) * 2.0 / 3.0;
    }
}
