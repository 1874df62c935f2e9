// Stand-in for the Mapbox Android SDK's LatLng (com.mapbox.mapboxsdk.geometry), which no registry
// here serves: a latitude/longitude pair, as MapPoint converts to and from it.
package com.mapbox.mapboxsdk.geometry;

public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
