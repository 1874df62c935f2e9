// Stand-in for the AMap map SDK's Projection: screen pixels of the stand-in map view to map points
// and back, in Web Mercator (256 px tiles) around the camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double x(double longitude, double world) {
        return (longitude + 180) / 360 * world;
    }

    static double y(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    static LatLng latLng(double x, double y, double world) {
        double longitude = x / world * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world))));
        return new LatLng(latitude, longitude);
    }

    public LatLng fromScreenLocation(Point point) {
        double world = worldSize(camera.zoom);
        return latLng(x(camera.target.longitude, world) + point.x - width / 2.0,
                y(camera.target.latitude, world) + point.y - height / 2.0, world);
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize(camera.zoom);
        return new Point((int) Math.round(x(latLng.longitude, world) - x(camera.target.longitude, world) + width / 2.0),
                (int) Math.round(y(latLng.latitude, world) - y(camera.target.latitude, world) + height / 2.0));
    }
}
