/*
 * Wraps an AMap map and its view so the rest of the app works in GPS coordinates: points going to
 * the map pass through gps2Gaode, and camera targets coming back pass through gaode2GPS. Map
 * callbacks registered in init are forwarded to three nullable listener fields that callers
 * assign. The camera helpers all build a camera request and hand it to updateCamera, which chooses
 * between a bounds fit, a center or a zoom. refreshLocation checks location services and the
 * fine-location permission before a one-shot location fix, and reports failures through
 * LocationManager2's shared permissionEvent.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map.gaode

import android.Manifest
import android.graphics.Point
import android.view.MotionEvent
import androidx.lifecycle.Observer
import app.city.location.LocationManager2
import app.locale.location.ui.LocationDialog
import app.util.ResourceUtils as ResUtils
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import app.fragment.FragmentHost as FutureSupportFragment
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.Util.gaode2GPS
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.Util.gps2Gaode
import geojson.model.CameraBounds as MapCameraUpdate
import geojson.model.MapPoint
import permissions.dispatcher.ktx.constructPermissionsRequest

class AFGaodeMapDelegate(val aMap: AMap, val mapView: MapView) {

    /**
     * Called after each finished camera move, with the new center already converted to GPS, plus
     * the zoom level.
     */
    var cameraIdleListener: ((lon: Double, lat: Double, zoom: Double) -> Unit)? = null
    var mapLoadedListener: (() -> Unit)? = null
    /**
     * Fired only for drag (ACTION_MOVE) touches, so plain taps do not trigger it.
     */
    var mapTouchListener: (() -> Unit)? = null

    /**
     * Created and added to the map on first access, which is the first updateLocMarker call. The
     * centered anchor keeps the middle of the icon on the marker's position.
     */
    private val locationMarker by lazy {
        val markerElement =
            MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.future_location))
                .anchor(0.5f, 0.5f)
        aMap.addMarker(
            markerElement
        )
    }

    init {
        // 监听地图移动
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                val transLatLng = gaode2GPS(cameraPosition.target)
                cameraIdleListener?.invoke(transLatLng.longitude, transLatLng.latitude, cameraPosition.zoom.toDouble())
            }

            // Left empty, so only the end of a move is reported and the intermediate camera
            // positions are not.
            override fun onCameraChange(cameraPosition: CameraPosition) {
            }

        })
        aMap.addOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                mapLoadedListener?.invoke()
            }
        })
        aMap.addOnMapTouchListener(object : AMap.OnMapTouchListener {
            override fun onTouch(event: MotionEvent) {
                if (event.action == MotionEvent.ACTION_MOVE) {
                    mapTouchListener?.invoke()
                }
            }
        })
    }

    /**
     * Inclusive range check against the map's own zoom limits. For example, if the map allows 3 to
     * 19, a zoom of 20 fails, and updateCamera then drops the zoom part of the update.
     */
    private fun checkZoom(zoom: Double) =
        zoom in aMap.minZoomLevel.toDouble()..aMap.maxZoomLevel.toDouble()

    /**
     * Codes written to permissionEvent are 0 after a denial, 1 after never-ask-again and 2 when
     * location services are off. Each one reaches failBlock through the observer below, while
     * successBlock receives the first point from gpsLiveData.
     */
    fun refreshLocation(
        fragment: FutureSupportFragment,
        successBlock: ((MapPoint) -> Unit)? = null,
        failBlock: (() -> Unit)? = null
    ) {
        val locationManager = LocationManager2.getInstance()
        // Removes itself after the first value, so failBlock fires at most once per call. A value
        // already held when this is called is not delivered: EventLiveData passes on only values
        // set after observe.
        locationManager.permissionEvent.observe(fragment, object : Observer<Int> {
            override fun onChanged(t: Int) {
                failBlock?.invoke()
                locationManager.permissionEvent.removeObserver(this)
            }
        })
        if(AppUtils2.isLocationEnabled(fragment.context)) {
            // Set when a rationale was shown during this request, so LocationDialog opens on
            // denial only if the user did not already see a rationale.
            var hasRequest = false
            fragment.constructPermissionsRequest(
                *arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), onShowRationale = {
                    hasRequest = true
                    it.proceed()
                }, onPermissionDenied = {
                    locationManager.permissionGranted = false
                    locationManager.permissionEvent.value = 0
                    if (hasRequest.not()) {
                        // Requires the fragment's parent to be a FutureSupportFragment, because
                        // the cast throws otherwise.
                        val desc = ResUtils.getString(R.string.neighborhood_location_unenabled_desc)
                        (fragment.parentFragment as FutureSupportFragment).extraTransaction()
                            .startDontHideSelf(LocationDialog(desc))
                    }
                }, onNeverAskAgain = {
                    locationManager.permissionGranted = false
                    locationManager.permissionEvent.value = 1
                    if (hasRequest.not()) {
                        val desc = ResUtils.getString(R.string.neighborhood_location_unenabled_desc)
                        (fragment.parentFragment as FutureSupportFragment).extraTransaction()
                            .startDontHideSelf(LocationDialog(desc))
                    }
                }, requiresPermission = {
                    locationManager.permissionGranted = true
                    locationManager.gpsLiveData.observe(fragment, object : Observer<MapPoint> {
                        override fun onChanged(t: MapPoint) {
                            successBlock?.invoke(t)
                            locationManager.gpsLiveData.removeObserver(this)
                        }
                    })
                    if (locationManager.gpsLiveData.value == null) {
                        locationManager.startLocation()
                    }
                }
            ).launch()
        } else {
            locationManager.permissionGranted = false
            // This value is set after the observer above is registered, so the
            // location-services-off case also reaches failBlock.
            locationManager.permissionEvent.value = 2
        }
    }

    /**
     * Picks one update by priority: a bounds fit over includeMapPoints with the four paddings
     * comes first. Otherwise it uses the center, adding the zoom only if checkZoom accepts it;
     * otherwise the zoom alone if it is valid; otherwise nothing happens. For example, a set
     * center with an out-of-range zoom gives a pure pan at the current zoom.
     */
    fun updateCamera(mapCameraUpdate: MapCameraUpdate){
        var cameraUpdate: CameraUpdate? = null
        val zoom = mapCameraUpdate.zoom
        val points = mapCameraUpdate.includeMapPoints
        val cameraCenter = mapCameraUpdate.center
        val cameraLatLng = cameraCenter?.let { gps2Gaode(it) }
        val duration = mapCameraUpdate.duration
        if (points != null && points.isNotEmpty()) {
            val builder = LatLngBounds.builder()
            // Each GPS point is converted before it is included, so the bounds are in map
            // coordinates.
            points.map {
                gps2Gaode(it)
            }.forEach {
                builder.include(it)
            }
            cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(builder.build(), mapCameraUpdate.paddingLeft, mapCameraUpdate.paddingRight, mapCameraUpdate.paddingTop, mapCameraUpdate.paddingBottom)
        } else if (cameraLatLng != null) {
            cameraUpdate = if (checkZoom(zoom)) {
                CameraUpdateFactory.newLatLngZoom(cameraLatLng, zoom.toFloat())
            } else {
                CameraUpdateFactory.newLatLng(cameraLatLng)
            }
        } else if (checkZoom(zoom)) {
            cameraUpdate = CameraUpdateFactory.zoomTo(zoom.toFloat())
        }
        cameraUpdate?.let {
            // Only the sign of duration is used: zero or less jumps at once, and any positive
            // value uses the map's default animation.
            if(duration<=0){
                aMap.moveCamera(it)
            }else{
                aMap.animateCamera(it)
            }
        }
    }


    fun updateCameraPos(mapPoint: MapPoint?, smooth: Boolean) {
        mapPoint?.let {
            updateCameraPos(it.longitude, it.latitude, smooth)
        }
    }

    fun updateCameraZoom(zoom: Double, smooth: Boolean){
        // 400 only has to be positive here, because updateCamera animates for any positive
        // duration.
        val mapCameraUpdate = MapCameraUpdate.CameraBoundsBuilder().zoom(zoom).duration(if (smooth) 400 else 0).build()
        updateCamera(mapCameraUpdate)
    }


    fun updateLocMarker(mapPoint: MapPoint) {
        locationMarker.position = gps2Gaode(mapPoint)
    }

    fun updateCameraPos(longitude: Double, latitude: Double, smooth: Boolean) {
        // MapPoint takes latitude first, so the arguments are swapped relative to this method's
        // parameters.
        val mapCameraUpdate = MapCameraUpdate.CameraBoundsBuilder().center(MapPoint(latitude, longitude)).duration(if (smooth) 400 else 0).build()
        updateCamera(mapCameraUpdate)
    }

    /**
     * Returns straight-line distances across the visible map. Index 0 runs along the top edge,
     * from the top-left corner to the bottom-right corner's longitude. Index 1 runs down the left
     * edge, to the bottom-right corner's latitude. A view with zero width or height gives [0, 0].
     */
    fun getDistance(): FloatArray {
        return if(mapView.width!=0 && mapView.height!=0) {
                val leftLatLon =
                    aMap.projection.fromScreenLocation(
                        Point(0, 0)
                    )
                val rightLatLon =
                    aMap.projection.fromScreenLocation(
                        Point(
                            mapView.width,
                            mapView.height
                        )
                    )
                val distance1 = floatArrayOf(
                    AMapUtils.calculateLineDistance(
                        leftLatLon,
                        LatLng(leftLatLon.latitude, rightLatLon.longitude)
                    ),
                    AMapUtils.calculateLineDistance(
                        leftLatLon,
                        LatLng(rightLatLon.latitude, leftLatLon.longitude)
                    )
                )
            return distance1
        }else{
            return floatArrayOf(0f, 0f)
        }
    }

    fun getLocation(): MapPoint {
        // The camera target is in map coordinates and is converted back to GPS, matching the
        // values that cameraIdleListener reports.
        return gaode2GPS(aMap.cameraPosition.target)
    }

    fun getZoom() = aMap.cameraPosition.zoom.toDouble()
}
