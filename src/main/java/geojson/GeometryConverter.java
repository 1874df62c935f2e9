/*
 * Turns a GeoJSON geometry into a type tag and a list of point paths. fromGeometry matches the
 * geometry's type string against the enum's names. A Point becomes one path holding a single
 * point. Any other type is handed to flattenCoordinates, which recurses through the nested arrays
 * and emits one path for each array of pairs. Every pair is read in GeoJSON order as [longitude,
 * latitude] and stored as MapPoint(latitude, longitude). Polygon and MultiPolygon rings drop their
 * last point, which in GeoJSON repeats the first.
 */
package geojson;

import com.brimemex.future.marble.AHcommon.map.bean.Geometry;

import com.alibaba.fastjson.JSONArray;

import geojson.model.MapPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * GeoJson Geometry => List<List<MapPoint>>
 */
public class GeometryConverter {

  public enum GeometryType {
    POINT("Point"), LINE("LineString"),
    POLYGON("Polygon"), MULTIPOLYGON("MultiPolygon");

    public String typeName;

    GeometryType(String typeName) {
      this.typeName = typeName;
    }
  }

  public GeometryType type;
  public List<List<MapPoint>> coordinates;

  public static GeometryConverter fromGeometry(Geometry geometry) {
    String type = geometry.getType();
    JSONArray coordinates = geometry.getCoordinates();
    GeometryConverter converter = new GeometryConverter();
    List<List<MapPoint>> mapPoints = null;
    GeometryType[] types = GeometryType.values();
    for (GeometryType geometryType : types) {
      if (geometryType.typeName.equals(type)) {
        converter.type = geometryType;
        mapPoints = new ArrayList<>();
        switch (converter.type) {
          case POINT:
            List<MapPoint> list = new ArrayList<>();
            // A Point's coordinates are one flat pair, so [116.4, 39.9] becomes latitude 39.9,
            // longitude 116.4.
            list.add(new MapPoint(coordinates.getBigDecimal(1).doubleValue(), coordinates.getBigDecimal(0).doubleValue()));
            mapPoints.add(list);
            break;
          case LINE:
            flattenCoordinates(coordinates, mapPoints, 0);
            break;
          case POLYGON:
            flattenCoordinates(coordinates, mapPoints, 1);
            break;
          // Only MULTIPOLYGON reaches here; the recursion absorbs its extra level of nesting.
          default:
            flattenCoordinates(coordinates, mapPoints, 1);
        }

        converter.coordinates = mapPoints;
        return converter;
      }
    }
    // An unrecognised or null type string throws here; it never yields a converter with a null
    // type.
    throw new IllegalArgumentException("No element matches " + type);
  }

  // Recurses until the nested arrays hold coordinate pairs, then collects each pair list as one path,
  // leaving out the last excludeLast points.
  public static void flattenCoordinates(JSONArray coordinates, List<List<MapPoint>> target, int excludeLast) {
    // A non-array first element of the first entry means this array already holds coordinate
    // pairs.
    if (!(coordinates.getJSONArray(0).get(0) instanceof JSONArray)) {
      List<MapPoint> path = new ArrayList<>();
      // For example, a closed ring of 5 pairs with excludeLast 1 yields a path of 4 points.
      for (int i = 0; i < coordinates.size() - excludeLast; i++) {
        JSONArray point = coordinates.getJSONArray(i);
        MapPoint mapPoint = new MapPoint(point.getBigDecimal(1).doubleValue(), point.getBigDecimal(0).doubleValue());
        path.add(mapPoint);
      }
      target.add(path);
    } else {
      for (int i = 0; i < coordinates.size(); i++) {
        flattenCoordinates(coordinates.getJSONArray(i), target, excludeLast);
      }
    }
  }

}
