// Stand-in for the AMap map SDK's Marker: one marker kept on the stand-in map (AMap), with its
// icon, anchor, position, z-order, attached object and snippet.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private LatLng position;
    private float zIndex;
    private Object object;
    private String snippet;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.position = options.position;
        this.zIndex = options.zIndex;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        map.invalidate();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Puts this marker above every other marker of the map. */
    public void setToTop() {
        zIndex = map.topZIndex() + 1;
        map.invalidate();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
