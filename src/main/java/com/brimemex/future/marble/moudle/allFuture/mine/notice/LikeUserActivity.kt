/*
 * Hosts a fans-list fragment in the shared fl_container layout and passes it the launching
 * intent's two string extras as they are. Before the fragment loads, the status bar is made
 * transparent with light styling.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.notice

import android.os.Bundle

import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity

import app.mine.tiding.FansListFragment
import app.util6.CommonUtils

/// 点赞的人
class LikeUserActivity : FutureSupportActivity() {

    //框架的View
    override fun getContentViewID(): Int {
        return R.layout.all_future_activity_report
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        // An extra that is absent reaches the fragment as null, because getStringExtra returns
        // null for a missing key.
        var vertical = FansListFragment.newInstance(intent.getStringExtra("intent_param_1"),intent.getStringExtra("intent_param_2"))
        loadRootFragment(R.id.fl_container, vertical)
    }

    companion object
}
