/*
 * Hosts a map screen whose layout comes from getContentViewID and whose map fragment is found
 * lazily by id, with empty data setup.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.os.Bundle
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.AFGaoDeMapFragment
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

class MapTestActivity : FutureSupportActivity() {

    /**
     * Resolved on first access, so read it only after the content view holding R.id.mapFragment is
     * set; the non-null cast throws if that fragment is missing or of another type.
     */
    val mapFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.mapFragment) as AFGaoDeMapFragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        val feedItem = FeedItem().apply {
            this.id = 154
            this.title = "我就试试"
            this.channelCode = "concert"
        }

    }

    override fun getContentViewID(): Int {
        return R.layout.activity_maptest
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
