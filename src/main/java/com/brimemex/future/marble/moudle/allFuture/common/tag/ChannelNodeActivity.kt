/*
 * Hosts one NodePageFragment under a transparent, light status bar and passes it a node id and
 * starting tab read from the launching intent. actionStart writes the two extras that onCreate
 * reads. After recreation, the fragment already in the container is reused and given the same
 * values instead of being replaced.
 */
package com.brimemex.future.marble.moudle.allFuture.common.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.allfuture.channel.tag.NodePageFragment
import app.util6.CommonUtils as s

class ChannelNodeActivity: FutureSupportActivity() {

    /**
     * Stays -1 when the intent carries no node id.
     */
    private var nodeId: Long = -1
    private var curTab: Int = 0

    override fun getContentViewID(): Int {
        return R.layout.all_future_activity_post_comment
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        s.setTransparentStatusBar(window)
        s.setLightStatusBar(window)
        val intent = intent
        // These keys must match the ones written in actionStart.
        nodeId = intent.getLongExtra("intent_param_1", -1)
        curTab = intent.getIntExtra("intent_param_2", 0)
        // The container is searched only when restoring, so a fresh launch always builds a new
        // fragment.
        val restored = savedInstanceState?.let {
            supportFragmentManager.findFragmentById(R.id.fl_container) as? NodePageFragment
        }
        val fragment = restored ?: NodePageFragment()
        fragment.id = nodeId
        fragment.curTab = curTab
        // Only a newly built fragment is loaded, because a restored one already sits in the
        // container.
        if (restored == null) {
            loadRootFragment(R.id.fl_container, fragment)
        }
    }


    companion object {
        @JvmStatic
        fun actionStart(context: Context, nodeId: Long, curTab: Int) {
            val intent = Intent(context, ChannelNodeActivity::class.java)
            intent.putExtra("intent_param_1", nodeId)
            intent.putExtra("intent_param_2", curTab)
            context.startActivity(intent)
        }
    }


}
