/*
 * Places AMap markers for IAFMapNode items and keeps at most one of them selected. Each marker
 * stores its node in `object` and the name of its current AFMarkerType in snippet. Selection reads
 * that name back to find the selected or unselected variant, then swaps the icon and anchor. Icons
 * arrive through AFMarkerBitmapFactory callbacks, and the cleared flag drops any marker whose
 * bitmap comes in after clearMarkers. A map click goes through the private selectMarker with
 * clicked set to true and notifies onMarkerSelectListener.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map.gaode

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerBitmapFactory
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMarkerType
import com.brimemex.future.marble.moudle.allFuture.map.map.IAFMapNode
import com.brimemex.future.marble.moudle.allFuture.map.map.selectMarkerType
import com.brimemex.future.marble.moudle.allFuture.map.map.unselectMarkerType

class AFGaoDeMarkerDelegate(
    private val aMap: AMap,
    private val afMarkerBitmapFactory: AFMarkerBitmapFactory = AFMarkerBitmapFactory()) {

    init {
        // Returning true marks the click as handled by this listener.
        aMap.setOnMarkerClickListener {
            selectMarker(it, true, onMarkerSelectListener)
            true
        }
    }

    /**
     * Set by clearMarkers and reset by each add, so a bitmap callback still pending from before
     * the clear adds nothing.
     */
    private var cleared = false
    private var mapNode2MarkerMap = HashMap<IAFMapNode, Marker>()
    private var lastSelectMarker: Marker? = null

    var onMarkerSelectListener: ((data: IAFMapNode, markerType: AFMarkerType, clicked: Boolean) -> Unit)? = null

    /**
     * Keeps counting across addMarkers calls until clearMarkers. For example, two lists of three
     * get z-indexes 1–3 and then 4–6, so the later list draws above the earlier one.
     */
    private var markerIndex = 1

    fun addMarker(data: IAFMapNode, markerType: AFMarkerType) {
        cleared = false

        // A node without a location gets no marker and no map entry.
        if (data.location == null) return
        var targetLocation = LatLng(data.location.latitude, data.location.longitude)
        // Only UNIVERSAL locations are used as given; every other type is converted with
        // Util.gps2Gaode.
        if (markerType != AFMarkerType.UNIVERSAL) {
            targetLocation = Util.gps2Gaode(data.location)
        }
        afMarkerBitmapFactory.getBitmap(data, markerType) { bitmap ->
            if (!cleared) {
                aMap.addMarker(MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .anchor(markerType.anchorU, markerType.anchorV)
                    .position(LatLng(targetLocation.latitude, targetLocation.longitude)).zIndex(data.getZIndex())
                ).apply {
                    // These two values are what cancelSelect and selectMarker read back later.
                    `object` = data
                    snippet = markerType.name
                }.let { mapNode2MarkerMap[data] = it }
            }
        }
    }

    fun addMarkers(data: List<IAFMapNode>, markerType: AFMarkerType) {
        cleared = false
        //按照列表从列前到列尾的顺序递增设置层级，Index越大，位置越前
        data.forEach {
            // All z-indexes are set before any marker is added, so each addMarker call reads its
            // node's final value.
            it.setZIndex(markerIndex++)
        }
        data.forEach {
            addMarker(it,markerType)
        }
    }

    fun clearMarkers() {
        markerIndex = 1
        cleared = true
        mapNode2MarkerMap.values.forEach { it.remove() }
        mapNode2MarkerMap.clear()
        lastSelectMarker = null
        afMarkerBitmapFactory.clear(false)
    }

    /**
     * A node with no marker is only added with the given type, not selected. An existing marker is
     * selected with clicked false and no listener call.
     */
    fun selectMarker(data: IAFMapNode, markerType: AFMarkerType) {
        val marker = mapNode2MarkerMap[data]
        if (marker == null) {
            addMarker(data, markerType)
        } else {
            selectMarker(marker, false, null)
        }
    }

    fun cancelSelect() {
        lastSelectMarker?.let { lastMarker ->
            val markerType = AFMarkerType.valueOf(lastMarker.snippet)
            // A type with no unselect variant keeps its current icon.
            markerType.unselectMarkerType?.also { unselectMarkerType ->
                markerType.dataClazz.cast(lastMarker.`object`)?.also {
                    afMarkerBitmapFactory.getBitmap(it, unselectMarkerType) { bitmap ->
                        lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        lastMarker.setAnchor(unselectMarkerType.anchorU, unselectMarkerType.anchorV)
                        lastMarker.snippet = unselectMarkerType.name
                    }
                }
            }
        }
        lastSelectMarker = null
    }

    private fun selectMarker(lastSelectMarker: Marker, clicked: Boolean, onSelect: ((data: IAFMapNode, markerType: AFMarkerType, clicked: Boolean) -> Unit)?) {
        // Selecting the current marker again does nothing, so a repeated click does not fire the
        // listener twice.
        if (this@AFGaoDeMarkerDelegate.lastSelectMarker == lastSelectMarker) return

        cancelSelect()

        // If the type has no select variant, the previous selection is still cleared, but
        // lastSelectMarker stays null.
        val markerType = AFMarkerType.valueOf(lastSelectMarker.snippet)
        markerType.selectMarkerType?.also { selectMarkerType ->
            markerType.dataClazz.cast(lastSelectMarker.`object`)?.also {
                if (onSelect != null) {
                    // The listener runs before the bitmap callback, so the icon may still be the
                    // old one at that moment.
                    onSelect(it, markerType, clicked)
                }
                afMarkerBitmapFactory.getBitmap(it, selectMarkerType) { bitmap ->
                    lastSelectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    lastSelectMarker.setAnchor(selectMarkerType.anchorU, selectMarkerType.anchorV)
                    lastSelectMarker.snippet = selectMarkerType.name
                    // Lifts the selected marker above the z-index order set in addMarkers.
                    lastSelectMarker.setToTop()
                }
            }
            this@AFGaoDeMarkerDelegate.lastSelectMarker = lastSelectMarker
        }
    }
}
