/*
 * Hosts one DefaultFragment as the root fragment in R.id.fl_container on the report layout, and
 * makes the status bar transparent with light styling before that fragment is loaded.
 */
package com.brimemex.future.marble.moudle.allFuture.mine

import android.os.Bundle

import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity

import app.mine.DefaultFragment

import app.util6.CommonUtils

class EmptyActivity: FutureSupportActivity() {
    companion object{

    }
    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        loadRootFragment(R.id.fl_container, DefaultFragment())
    }

    override fun getContentViewID(): Int {
        return R.layout.all_future_activity_report
    }

    /**
     * Nothing is loaded here; all screen content comes from the root fragment set up in initView.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }
}
