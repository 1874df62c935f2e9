/*
 * Hosts an ActivityEditFragment that receives a feed item, a root tag and a released flag from the
 * intent. actionStart puts the three values, and initView reads them back and assigns them to the
 * fragment's properties before the fragment is loaded into fl_container.
 */
package com.brimemex.future.marble.moudle.allFuture.common.comment.ugc

import android.content.Intent
import android.os.Bundle
import app.base.fragment.ActivityHost
import app.activity.publish.ActivityEditFragment
import app.tag.CommonTag
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import app.util6.CommonUtils

class PostActivityActivity : FutureSupportActivity(), ActivityHost {

    companion object {

        /**
         * JvmStatic exposes actionStart as a static method for Java callers; with all defaults it
         * sends null extras and released false.
         */
        @JvmStatic
        fun actionStart(
            starter: ActivityHost,
            ex: FeedItemEx? = null,
            rootTag: CommonTag? = null,
            released: Boolean = false,
        ) {
            val intent = Intent(starter.context, PostActivityActivity::class.java)
            intent.putExtra("intent_param_1", ex)
            intent.putExtra("intent_param_2", rootTag)
            intent.putExtra("intent_param_3", released)
            starter.context.startActivity(intent)
        }
    }

    override fun getContentViewID() = R.layout.all_future_activity_post_comment

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setTransparentLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)
        // Casting to nullable types keeps a missing or null extra from throwing; released defaults
        // to false.
        val ex: FeedItemEx? = intent.getSerializableExtra("intent_param_1") as FeedItemEx?
        val rootTag: CommonTag? = intent.getSerializableExtra("intent_param_2") as CommonTag?
        val released = intent.getBooleanExtra("intent_param_3", false)
        // The properties are set in apply before loadRootFragment, so they are in place when the
        // fragment is loaded.
        loadRootFragment(R.id.fl_container,
            ActivityEditFragment().apply {
                this.bean = ex
                this.rootTag = rootTag
                this.released = released
            }
        )
    }
}
