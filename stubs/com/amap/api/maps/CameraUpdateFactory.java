// Stand-in for the AMap map SDK's CameraUpdateFactory: moves to a point, a zoom, or a box fitted
// inside the view less its padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(current.target, zoom));
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        return new CameraUpdate((current, width, height) -> {
            double world0 = Projection.worldSize(0);
            double west = Projection.x(bounds.southwest.longitude, world0);
            double east = Projection.x(bounds.northeast.longitude, world0);
            double north = Projection.y(bounds.northeast.latitude, world0);
            double south = Projection.y(bounds.southwest.latitude, world0);
            int innerWidth = width - paddingLeft - paddingRight;
            int innerHeight = height - paddingTop - paddingBottom;
            float zoom = current.zoom;
            if (innerWidth > 0 && innerHeight > 0) {
                double scale = Math.min(innerWidth / Math.max(east - west, 1e-9), innerHeight / Math.max(south - north, 1e-9));
                zoom = (float) Math.min(AMap.MAX_ZOOM, Math.max(AMap.MIN_ZOOM, Math.log(scale) / Math.log(2)));
            }
            double world = Projection.worldSize(zoom);
            double scaleUp = world / world0;
            // The box's middle sits in the middle of the padded area.
            double centerX = (west + east) / 2 * scaleUp - (paddingLeft - paddingRight) / 2.0;
            double centerY = (north + south) / 2 * scaleUp - (paddingTop - paddingBottom) / 2.0;
            return new CameraPosition(Projection.latLng(centerX, centerY, world), zoom);
        });
    }
}
