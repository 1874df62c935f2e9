/*
 * Wraps an AMap with camera control, a single location marker and a one-shot location request.
 * Camera targets pass through gps2Gaode on the way in, and camera centers and finished-move
 * positions pass through gaode2GPS on the way out. The AMap callbacks registered in init forward
 * to cameraIdleListener and mapLoadedListener. Location requests use LocationManager2's live data,
 * with the fragment as lifecycle owner.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.Manifest
import android.graphics.Point
import androidx.lifecycle.Observer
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
import app.util4.AppUtils2
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.Util.gaode2GPS
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.Util.gps2Gaode
import com.shared.base.core.common.utils.ResUtils
import com.studio.app.main.common.fragmentation.FutureSupportFragment
import app.city.location.LocationManager2
import app.locale.location.ui.LocationDialog
import com.studio.app.main.map.model.geo.MapCameraUpdate
import geojson.model.MapPoint
import p0.a.a.a.v0.m.o1.c

class AFMapHelper(val aMap: AMap) {
    /**
     * Built and added to the map on first access, so no marker exists until updateLocMarker first
     * runs.
     */
    private val locationMarker by lazy {
        val options = MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.future_location))
                .anchor(0.5f, 0.5f)
        aMap.addMarker(options)
    }

    var cameraIdleListener: ((lon: Double, lat: Double, zoom: Double) -> Unit)? = null
    var mapLoadedListener: (() -> Unit)? = null

    /**
     * Inclusive range check; when it fails, updateCamera recenters and keeps the current zoom.
     */
    private fun checkZoom(zoom: Double) =
            zoom <= aMap.maxZoomLevel && zoom >= aMap.minZoomLevel

    /**
     * Returns the visible span in meters: [0] is east-west along the top edge and [1] is
     * north-south along the left edge. A view with zero width or height gives [0, 0].
     */
    fun getDistance(mapView: MapView): FloatArray {
        val width = mapView.width
        val height = mapView.height
        if (width == 0 || height == 0) {
            return FloatArray(2)
        }
        val leftTopPos = aMap.projection.fromScreenLocation(Point(0, 0))
        val rightBottomPos = aMap.projection.fromScreenLocation(Point(width, height))
        return floatArrayOf(AMapUtils.calculateLineDistance(leftTopPos, LatLng(leftTopPos.latitude, rightBottomPos.longitude)),
                AMapUtils.calculateLineDistance(leftTopPos, LatLng(rightBottomPos.latitude, leftTopPos.longitude)))
    }

    fun getLocation(): MapPoint {
        val center = aMap.cameraPosition.target
        return center.gaode2GPS()
    }

    /**
     * Failures set permissionGranted to false and post an errorLiveData code: 0 or 1 from the two
     * denial callbacks, and 2 when location services are off.
     */
    fun refreshLocation(fragment: FutureSupportFragment, successBlock: ((MapPoint) -> Unit)? = null, failBlock: (() -> Unit)? = null) {
        with(LocationManager2.getInstance()) {
            // Each observer removes itself after its first value set after this call, so one call
            // yields at most one callback.
            var armed = false
            errorLiveData.observe(fragment, object : Observer<Int> {
                override fun onChanged(t: Int) {
                    if (!armed) return
                    failBlock?.invoke()
                    errorLiveData.removeObserver(this)
                }
            })
            // armed becomes true only after observe returns, so an error value already held and
            // delivered during registration is skipped rather than reported as a new failure.
            armed = true
            if (AppUtils2.isLocationEnabled(fragment.context)) {
                var hasRequest = false
                c.C(fragment, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), {
                    // hasRequest records that this first callback ran. The denial callbacks show
                    // LocationDialog only when it did not, and their cast fails if the parent
                    // fragment is missing or of another type.
                    hasRequest = true
                    it.a()
                }, {
                    permissionGranted = false
                    errorLiveData.value = 0
                    if (!hasRequest) {
                        (fragment.parentFragment as FutureSupportFragment).extraTransaction().add(LocationDialog(ResUtils.getString(R.string.neighborhood_location_unenabled_desc)))
                    }
                }, {
                    permissionGranted = false
                    errorLiveData.value = 1
                    if (!hasRequest) {
                        (fragment.parentFragment as FutureSupportFragment).extraTransaction().add(LocationDialog(ResUtils.getString(R.string.neighborhood_location_unenabled_desc)))
                    }
                }, {
                    permissionGranted = true
                    locationLiveData.observe(fragment, object : Observer<MapPoint> {
                        override fun onChanged(t: MapPoint) {
                            successBlock?.invoke(t)
                            locationLiveData.removeObserver(this)
                        }
                    })
                    // only start locating when no position is known yet
                    if (locationLiveData.value == null) {
                        startLocation()
                    }
                }).a()
            } else {
                // location services are turned off
                permissionGranted = false
                // armed is already true here, so the error observer above does not filter out this
                // code.
                errorLiveData.value = 2
            }
        }
    }

    /**
     * Bounds take priority: a non-empty includeMapPoints list fits every point inside the paddings
     * and ignores center and zoom. Otherwise center is used, with zoom only when checkZoom passes,
     * and with neither the camera does not move.
     */
    fun updateCamera(mapCameraUpdate: MapCameraUpdate) {
        val zoom = mapCameraUpdate.zoom
        val bounds = mapCameraUpdate.includeMapPoints
        val center = mapCameraUpdate.center?.gps2Gaode()
        val duration = mapCameraUpdate.duration
        var cameraUpdate: CameraUpdate? = null
        if (bounds != null && bounds.isNotEmpty()) {
            LatLngBounds.builder().let { boundsBuilder ->
                bounds.forEach {
                    boundsBuilder.include(it.gps2Gaode())
                }
                cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), mapCameraUpdate.paddingLeft,
                        mapCameraUpdate.paddingRight, mapCameraUpdate.paddingTop, mapCameraUpdate.paddingBottom)
            }
        } else {
            center?.run {
                // For example, a zoom above aMap.maxZoomLevel only recenters the camera.
                cameraUpdate = if (checkZoom(zoom)) {
                    CameraUpdateFactory.newLatLngZoom(this, zoom.toFloat())
                } else {
                    CameraUpdateFactory.newLatLng(this)
                }
            }
        }
        cameraUpdate?.run {
            // Zero or a negative value jumps at once; any positive value animates, but the
            // duration itself is not passed to animateCamera.
            if (duration <= 0) {
                aMap.moveCamera(this)
            } else {
                aMap.animateCamera(this)
            }
        }
    }

    /**
     * Recenters on the current center and applies the new zoom. A zoom outside the map's range
     * leaves the view unchanged.
     */
    fun updateCameraZoom(zoom: Double, smooth: Boolean) {
        MapCameraUpdate.Builder()
                .center(getLocation())
                .zoom(zoom)
                .duration(if (smooth) 400 else 0)
                .build().also {
                    updateCamera(it)
                }
    }

    fun updateCameraPos(point: MapPoint?, isAnimate: Boolean) {
        point?.run {
            updateCameraPos(longitude, latitude, isAnimate)
        }
    }

    /**
     * MapPoint takes latitude before longitude, the reverse of this method's parameter order.
     */
    fun updateCameraPos(longitude: Double, latitude: Double, smooth: Boolean) {
        MapCameraUpdate.Builder()
                .center(MapPoint(latitude, longitude))
                .duration(if (smooth) 400 else 0)
                .build().also {
                    updateCamera(it)
                }
    }

    fun updateLocMarker(mapPoint: MapPoint) {
        // Uses the point's latitude and longitude directly; the first call also creates the
        // marker.
        locationMarker.position = LatLng(mapPoint.latitude, mapPoint.longitude)
    }

    init {
        // Only finished camera moves reach cameraIdleListener; intermediate changes are ignored.
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(p: CameraPosition) {
                val latLng = p.target
                val mapPoint = latLng.gaode2GPS()
                cameraIdleListener?.invoke(mapPoint.longitude, mapPoint.latitude, p.zoom.toDouble())
            }

            override fun onCameraChange(p: CameraPosition?) {
            }
        })

        // The listener is read when the event fires, so one assigned after the map has loaded is
        // never called.
        aMap.addOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                mapLoadedListener?.invoke()
            }
        })
    }

}
