/*
 * Base for pop-up screens: it reads the "host_name" extra on create and, on destroy, disables the
 * StateCache entry stored under that name. It also removes the transition animation when pausing.
 */
package com.brimemex.future.marble.other.popmanager

import android.os.Bundle
import app.permission.dialog.state.StateCache
import com.brimemex.future.marble.common.base.BaseActivity

abstract class PopActivity : BaseActivity() {
    private var hostName: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the extra is absent, and onDestroy then leaves the cache untouched.
        hostName = intent.getStringExtra("host_name")
    }

    override fun onDestroy() {
        super.onDestroy()
        val host = hostName
        if (host != null) {
            // Clear the flag of the pop state registered under this host name
            val cache = StateCache.INSTANCE
            val stateFlag = cache.cache[host]
            if (stateFlag != null) {
                stateFlag.enabled = false
                if (cache.cache[host] != null) {
                }
            }
        }
    }

    override fun onPause() {
        //去除当前Activity转场动画
        overridePendingTransition(0, 0)
        super.onPause()
    }

}
