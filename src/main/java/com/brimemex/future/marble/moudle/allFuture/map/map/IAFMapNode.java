/*
 * Map items with a unique id, a location and a writable z-index.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map;

import geojson.model.MapPoint;

public interface IAFMapNode {
    String getUniqueId();

    MapPoint getLocation();

    int getZIndex();

    void setZIndex(int zIndex);
}
