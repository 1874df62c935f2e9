/*
 * Shows an AMap map view and keeps it in step with the activity: the saved bundle goes to the map
 * in initView, and each overridden lifecycle callback is passed on to the map after the base class
 * has handled it.
 */
package com.brimemex.future.marble.moudle.allFuture.common.activity

import android.os.Bundle
import com.gartanex.future.marble.R
import com.amap.api.maps.MapView
import com.brimemex.future.marble.common.base.BaseActivity
import kotlinx.android.synthetic.main.future_activity_location_map.*

/**
 * @description 高德地图
 */
class LocationMapActivity : BaseActivity(){

    override fun getContentViewID(): Int {
        return R.layout.future_activity_location_map
    }

    override fun getTopbarId(): Int {
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passing the saved bundle lets the map restore what onSaveInstanceState stored in it; on
        // a first launch the bundle is null.
        mapView.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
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

}
