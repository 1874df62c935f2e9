/*
 * Wraps a POI as a map node at the POI's latitude and longitude. Every instance reports the same
 * unique id, and its z-index stays 1 whatever setZIndex is given.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import com.amap.api.services.core.PoiItem
import geojson.model.MapPoint

class UniversalMapNode(val item: PoiItem) : IAFMapNode {

    override fun getUniqueId(): String = "universal_poi"

    override fun getLocation(): MapPoint =
            MapPoint(item.latLonPoint.latitude, item.latLonPoint.longitude)

    /** 固定为1，忽略设置的值 **/
    override fun getZIndex(): Int = 1

    override fun setZIndex(zIndex: Int) {}

}
