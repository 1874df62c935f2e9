/*
 * Hosts a child map fragment from the layout and passes camera, location and marker calls through
 * to its mapDelegate and markerDelegate. newInstance parcels an AFMapOption into the argument
 * Bundle. initData reads it back, applies its default zoom and wires the locate and zoom buttons.
 * initView routes the child's camera-idle, load and touch events to the public listener fields.
 * Every zoom request goes through updateCameraZoom, which clamps it to MIN_ZOOM..MAX_ZOOM.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.share.BaseFragment
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.AFGaoDeMapFragment
import geojson.model.CameraBounds
import geojson.model.MapPoint

class AFMapFragment : BaseFragment() {

    companion object {

        const val MIN_ZOOM = 3.0

        const val MAX_ZOOM = 20.0

        @JvmStatic
        fun newInstance(): AFMapFragment {
            return newInstance(AFMapOption())
        }

        @JvmStatic
        fun newInstance(option: AFMapOption): AFMapFragment {
            return AFMapFragment().apply {
                // The option is stored as raw parcel bytes under "MapOptions". If writing throws,
                // the trace is printed and the key is missing, so initData leaves afMapOption null
                // and applies no default zoom.
                this.arguments = Bundle().apply {
                    try {
                        val parcel = Parcel.obtain()
                        option.writeToParcel(parcel, 0)
                        putByteArray("MapOptions", parcel.marshall())
                        parcel.recycle()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_map
    }

    /**
     * Resolved on first use and then cached. If the layout has no fragment with this id, the cast
     * to a non-null type throws.
     */
    internal val gaodeFragment by lazy {
        childFragmentManager.findFragmentById(R.id.gaodeMapFragment) as AFGaoDeMapFragment
    }

    var afMapOption: AFMapOption? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        arguments?.let {
            // A missing key ends only this let block. Setup continues with afMapOption left null.
            val data = it.getByteArray("MapOptions") ?: return@let
            val parcel = Parcel.obtain()
            parcel.unmarshall(data, 0, data.size)
            // unmarshall leaves the read position at the end of the data. Rewinding to 0 lets
            // createFromParcel read from the start.
            parcel.setDataPosition(0)
            afMapOption = AFMapOption.CREATOR.createFromParcel(parcel)
            parcel.recycle()
        }
        afMapOption?.apply {
            updateCameraZoom(this.defaultZoom, false)
        }
        initControlPanel()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // These relays read the listener fields each time an event fires. Listeners assigned after
        // this call still receive events.
        gaodeFragment.mapDelegate.cameraIdleListener = ::onGaodeCameraIde
        gaodeFragment.mapDelegate.mapLoadedListener = ::onGaodeLoaded
        gaodeFragment.mapDelegate.mapTouchListener = ::onGaodeTouch
    }

    private fun onGaodeCameraIde(longitude: Double, latitude: Double, zoom: Double) {
        cameraIdleListener?.invoke(longitude, latitude, zoom)
    }

    private fun onGaodeLoaded() {
        mapLoadedListener?.invoke()
    }

    private fun onGaodeTouch() {
        mapTouchListener?.invoke()
    }

    private fun initControlPanel() {
        requireView().findViewById<ImageView>(R.id.iv_controlPosition)!!.setOnClickListener {
            // The locate button refreshes the location, which also updates the location marker,
            // then animates the camera to it.
            refreshLocation(successBlock = {
                gaodeFragment.mapDelegate.updateCameraPos(it, true)
            })
        }
        requireView().findViewById<ImageView>(R.id.iv_zoomIn)!!.setOnClickListener {
            // The +1 and -1 steps are clamped in updateCameraZoom. For example, 19.5 + 1 becomes
            // 20.0, and zooming out at 3.0 stays at 3.0.
            updateCameraZoom(getZoom() + 1, true)
        }
        requireView().findViewById<ImageView>(R.id.iv_zoomOut)!!.setOnClickListener {
            updateCameraZoom(getZoom() - 1, true)
        }
    }

    private fun showLocMarker(location: MapPoint) {
        gaodeFragment.mapDelegate.updateLocMarker(location)
    }

    fun setControlBarMarginBottom(marginBottom: Int) {
        // Does nothing when the fragment has no view yet.
        val panel = view?.findViewById<LinearLayout>(R.id.layout_controlPanel) ?: return
        CommonUtils.setMarginsDefault(panel, 0, 0, 0, marginBottom, 7)
    }

    //region Map 定义了操作底层地图，各种方法

    fun getLocation(): MapPoint {
        return gaodeFragment.mapDelegate.getLocation()
    }

    fun refreshLocation(
        successBlock: ((MapPoint) -> Unit)? = null,
        failBlock: (() -> Unit)? = null
    ) {
        // Passes this fragment to the delegate. On success the location marker is updated before
        // the caller's block runs. failBlock is passed on unchanged.
        gaodeFragment.mapDelegate.refreshLocation(this, successBlock = {
            showLocMarker(it)
            successBlock?.invoke(it)
        }, failBlock = failBlock)
    }

    fun getZoom() = gaodeFragment.mapDelegate.getZoom()

    fun updateCamera(mapCameraUpdate: CameraBounds) {
        gaodeFragment.mapDelegate.updateCamera(mapCameraUpdate)
    }

    fun updateCameraZoom(zoom: Double, smooth: Boolean) {
        // Clamps to 3.0..20.0 before the call, so 25.0 becomes 20.0 and 1.0 becomes 3.0.
        gaodeFragment.mapDelegate.updateCameraZoom(zoom.coerceIn(MIN_ZOOM, MAX_ZOOM), smooth)
    }

    fun updateCameraPos(longitude: Double, latitude: Double, smooth: Boolean) {
        gaodeFragment.mapDelegate.updateCameraPos(longitude, latitude, smooth)
    }

    fun updateCameraPos(location: MapPoint, animate: Boolean) {
        gaodeFragment.mapDelegate.updateCameraPos(location, animate)
    }

    fun getDistance(): FloatArray {
        return gaodeFragment.mapDelegate.getDistance()
    }

    /**
     * When this is null, camera-idle events from the child map are dropped. The same holds for the
     * two listeners below.
     */
    var cameraIdleListener: ((longitude: Double, latitude: Double, zoom: Double) -> Unit)? = null

    var mapLoadedListener: (() -> Unit)? = null

    var mapTouchListener: (() -> Unit)? = null

    //endregion

    //region Marker 定义了各种和Marker交互的方法

    fun addMarker(data: IAFMapNode, markerType: AFMarkerType) {
        gaodeFragment.markerDelegate.addMarker(data, markerType)
    }

    fun addMarkers(data: List<IAFMapNode>, markerType: AFMarkerType) {
        gaodeFragment.markerDelegate.addMarkers(data, markerType)
    }

    fun clearMarkers() {
        gaodeFragment.markerDelegate.clearMarkers()
    }

    fun selectMarker(data: IAFMapNode, markerType: AFMarkerType) {
        gaodeFragment.markerDelegate.selectMarker(data, markerType)
    }

    fun cancelSelect() {
        gaodeFragment.markerDelegate.cancelSelect()
    }

    fun setOnMarkerSelectListener(listener: ((IAFMapNode, AFMarkerType, useCache: Boolean) -> Unit)) {
        // Assigns rather than adds, so this replaces any listener set earlier.
        gaodeFragment.markerDelegate.onMarkerSelectListener = listener
    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
