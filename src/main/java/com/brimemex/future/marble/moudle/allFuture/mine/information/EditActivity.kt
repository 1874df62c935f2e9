/*
 * Hosts InformationEditFragment as the root fragment in fl_container under a transparent, light
 * status bar, using the all_future_activity_report layout. The companion start method launches it
 * with an intent that carries no extras, and initData does nothing.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.information

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.allfuture.mine.rename.InformationEditFragment
import app.util6.CommonUtils

class EditActivity : FutureSupportActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        loadRootFragment(R.id.fl_container, InformationEditFragment())
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getContentViewID(): Int = R.layout.all_future_activity_report

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, EditActivity::class.java)
            context.startActivity(intent)
        }
    }
}
