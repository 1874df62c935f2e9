/*
 * Starts AMap POI searches whose results arrive asynchronously on the caller's listener. Each call
 * builds a fresh PoiSearch, so the calls share nothing except the context.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map.gaode

import android.content.Context
import app.city.location.LocationManager2
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch

class AFGaodeMapQueryDelegate(val context: Context) {

    fun queryPoi(poiKeyword: String, poiType: String?, cityCode: String?, curPage: Int, pageSize: Int, queryListener: PoiSearch.OnPoiSearchListener) {
        val query = PoiSearch.Query(poiKeyword, poiType, cityCode)
        // "all" asks the search for extended result fields instead of the basic set.
        query.extensions = "all"
        query.pageNum = curPage
        query.pageSize = pageSize
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(queryListener)
        poiSearch.searchPOIAsyn()
    }

    fun queryPoiInfo(poi: PoiItem, queryListener: PoiSearch.OnPoiSearchListener) {
        // A lookup by POI ID needs no query, so null is passed.
        val poiSearch = PoiSearch(context, null)
        poiSearch.setOnPoiSearchListener(queryListener)
        poiSearch.searchPOIIdAsyn(poi.poiId)
    }

    /**
     * Searches with an empty keyword and type inside a circle of the given range around lat/lon.
     * The coordinates are passed in without any conversion. The city is null when LocationManager2
     * has no last location.
     */
    fun queryPoiNearby(lat: Double, lon: Double,range:Int, queryListener: PoiSearch.OnPoiSearchListener) {
        val city = LocationManager2.getInstance().lastLocation?.cityCode
        val query = PoiSearch.Query("", "", city)
        query.extensions = "all"
        val poiSearch = PoiSearch(context, query)
        poiSearch.bound = PoiSearch.SearchBound(LatLonPoint(lat, lon), range)
        poiSearch.setOnPoiSearchListener(queryListener)
        poiSearch.searchPOIAsyn()
    }
}
