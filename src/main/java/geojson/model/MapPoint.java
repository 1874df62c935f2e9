/*
 * Holds one latitude and longitude pair, compared and hashed by value so points can be
 * deduplicated in hash sets. It converts to and from Mapbox LatLng and the Geometry bean. with()
 * reads a geometry through GeometryConverter. toGeometry writes GeoJSON point JSON with longitude
 * first.
 */
package geojson.model;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.brimemex.future.marble.AHcommon.map.bean.Geometry;

import com.alibaba.fastjson.JSON;

import geojson.GeometryConverter;

import java.io.Serializable;

public class MapPoint implements Serializable {

  public double latitude;
  public double longitude;

  public MapPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * A null LatLng leaves both coordinates at 0.0.
   */
  public MapPoint(LatLng latLng) {
    if (latLng != null) {
      this.latitude = latLng.getLatitude();
      this.longitude = latLng.getLongitude();
    }
  }

  /**
   * A null geometry or any non-Point type returns null; an unknown type string throws from
   * fromGeometry instead.
   */
  public static MapPoint with(Geometry geometry) {
    if (geometry == null) {
      return null;
    }
    GeometryConverter converter = GeometryConverter.fromGeometry(geometry);
    if (converter != null && converter.type == GeometryConverter.GeometryType.POINT) {
      return converter.coordinates.get(0).get(0);
    } else {
      return null;
    }
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MapPoint)) return false;

    MapPoint mapPoint = (MapPoint) o;

    // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
    // the doubleToLongBits hash below.
    if (Double.compare(mapPoint.getLatitude(), getLatitude()) != 0) return false;
    return Double.compare(mapPoint.getLongitude(), getLongitude()) == 0;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  @Override public int hashCode() {
    long temp;
    temp = Double.doubleToLongBits(getLatitude());
    int result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(getLongitude());
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  public Geometry toGeometry() {
    // Longitude comes first to match GeoJSON order, which fromGeometry reads back as latitude from
    // index 1.
    return JSON.parseObject("{\"type\":\"Point\",\"coordinates\":[" + longitude + "," + latitude + "]}", Geometry.class);
  }

  public LatLng toMapBox() {
    return new LatLng(this.latitude, this.longitude);
  }

  @Override public String toString() {
    return "MapPoint:longitude:" + longitude + ",latitude:" + latitude;
  }
}
