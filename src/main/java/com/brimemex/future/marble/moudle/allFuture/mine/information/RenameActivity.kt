/*
 * Hosts RenameFragment in fl_container under a light, transparent status bar, using the same
 * layout as EditActivity. The current user name is read from the launching intent and, when it is
 * non-empty, passed to the fragment as an argument.
 */
package com.brimemex.future.marble.moudle.allFuture.mine.information

import android.os.Bundle
import android.text.TextUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.allfuture.mine.rename.RenameFragment
import app.util6.CommonUtils

class RenameActivity : FutureSupportActivity() {

    lateinit var userName: String

    override fun initView(savedInstanceState: Bundle?) {
        // The launching intent must carry a "userName" string extra; without it the !! throws
        // before any fragment loads.
        userName = intent.getStringExtra("userName")!!
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        // An empty name gives the fragment no arguments bundle at all, while a non-empty one is
        // stored under the key "username".
        val fragment = if (!TextUtils.isEmpty(userName)) {
            val bundle = Bundle()
            val renameFragment = RenameFragment()
            bundle.putSerializable("username", userName)
            renameFragment.arguments = bundle
            renameFragment
        } else {
            RenameFragment()
        }
        loadRootFragment(R.id.fl_container, fragment)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getContentViewID(): Int = R.layout.all_future_activity_report

    companion object {
    }
}
