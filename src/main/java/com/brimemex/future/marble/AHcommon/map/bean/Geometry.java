/*
 * GeoJSON-style geometry bean that fastjson binds through the "coordinates" and "type" names, with
 * an optional derived mapGeometry. fromPoint builds a point whose coordinates are [longitude,
 * latitude], in that order. mapGeometry stays null until fillMapGeometry or setMapGeometry sets
 * it; fillMapGeometry passes this object to GeometryConverter.fromGeometry.
 */
package com.brimemex.future.marble.AHcommon.map.bean;

import com.alibaba.fastjson.annotation.JSONField;

import geojson.GeometryConverter;

import java.io.Serializable;

public class Geometry implements Serializable {
    @JSONField(name = "coordinates")
    public com.alibaba.fastjson.JSONArray coordinates;//地理信息矢量集合
    @JSONField(name = "type")
    public String type;

    public GeometryConverter mapGeometry;

    public static Geometry fromPoint(double longitude, double latitude) {
        Geometry geometry = new Geometry();
        com.alibaba.fastjson.JSONArray coordinates = new com.alibaba.fastjson.JSONArray();
        coordinates.add(longitude);
        coordinates.add(latitude);
        geometry.setCoordinates(coordinates);
        geometry.setType("Point");
        return geometry;
    }

    /**
     * Call again after changing coordinates or type, because the setters do not refresh
     * mapGeometry.
     */
    public void fillMapGeometry(){
        this.mapGeometry = GeometryConverter.fromGeometry(this);
    }

    public com.alibaba.fastjson.JSONArray getCoordinates() {
        return coordinates;
    }

    public GeometryConverter getMapGeometry() {
        return mapGeometry;
    }

    public String getType() {
        return type;
    }

    public void setCoordinates(com.alibaba.fastjson.JSONArray coordinates) {
        this.coordinates = coordinates;
    }

    public void setMapGeometry(GeometryConverter mapGeometry) {
        this.mapGeometry = mapGeometry;
    }

    public void setType(String type) {
        this.type = type;
    }
}
