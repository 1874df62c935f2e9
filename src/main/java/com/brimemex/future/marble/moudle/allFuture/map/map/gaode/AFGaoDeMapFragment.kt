/*
 * Shows a Gaode (AMap) map inside a fragment and hands each lifecycle event to the embedded
 * MapView. Once the view exists, it builds a map delegate and a marker delegate on the same AMap
 * instance. Point-of-interest searches go through a query delegate that is created lazily, and
 * results come back through the caller's PoiSearch listener. The two delegate accessors work only
 * after initView has run.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map.gaode

import android.os.Bundle
import android.view.View
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.gartanex.future.marble.R
import app.ui.share.BaseFragment
import com.amap.api.maps.MapView
import kotlinx.android.synthetic.main.fragment_all_future_gaodemap.*

class AFGaoDeMapFragment : BaseFragment() {

    // Assigned in initView, so reading mapDelegate or markerDelegate before the view is created
    // throws UninitializedPropertyAccessException.
    private lateinit var afGaodeMapDelegate: AFGaodeMapDelegate
    val mapDelegate: AFGaodeMapDelegate get() = afGaodeMapDelegate

    private lateinit var afGaodeMarkerHelper: AFGaoDeMarkerDelegate
    val markerDelegate: AFGaoDeMarkerDelegate get() = afGaodeMarkerHelper

    // Lazy because requireContext() throws while the fragment is detached, so the first query call
    // must happen while it is attached.
    private val afGaodeMapQueryDelegate: AFGaodeMapQueryDelegate by lazy { AFGaodeMapQueryDelegate(requireContext()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_gaodemap
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The MapView must get onCreate, with any state saved in onSaveInstanceState, before its
        // map is read on the next line.
        mapView.onCreate(savedInstanceState)
        mapView.map.run {
            uiSettings.setLogoBottomMargin(-50)
            uiSettings.setZoomControlsEnabled(false)

            // Both delegates share this AMap, and a new pair replaces the old one each time the
            // view is created.
            afGaodeMapDelegate = AFGaodeMapDelegate(this, mapView)
            afGaodeMarkerHelper = AFGaoDeMarkerDelegate(this)
        }
    }

    override fun onDestroyView() {
        // Runs before super so the synthetic mapView accessor can still reach the view.
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view may already be gone at this point
        view?.findViewById<MapView>(R.id.mapView)?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    fun queryNearby(lat: Double, lon: Double, range: Int, queryListener: PoiSearch.OnPoiSearchListener) {
        afGaodeMapQueryDelegate.queryPoiNearby(lat, lon, range, queryListener)
    }

    // Paging values and the optional type and city filters are passed to the query delegate
    // unchanged.
    fun queryPoi(poiKeyword: String, poiType: String?, cityCode: String?, curPage: Int, pageSize: Int, queryListener: PoiSearch.OnPoiSearchListener) {
        afGaodeMapQueryDelegate.queryPoi(poiKeyword, poiType, cityCode, curPage, pageSize, queryListener)
    }

    fun queryPoiInfo(poi: PoiItem, queryListener: PoiSearch.OnPoiSearchListener) {
        afGaodeMapQueryDelegate.queryPoiInfo(poi, queryListener)
    }
}
