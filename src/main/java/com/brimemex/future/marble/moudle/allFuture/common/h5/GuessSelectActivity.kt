/*
 * Hosts a GuessPopupFragment as the root of an activity for one community feed item, with one
 * option preselected. start puts the item and the position into extras, and initView reads them
 * back, hands them to the fragment and loads it into fl_container. The fragment's close listener
 * is set to callbacks that do nothing, and finish plays an exit animation.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.Intent
import android.os.Bundle

import com.gartanex.future.marble.R
import app.base.fragment.ActivityHost
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.social.feed.model.SocialFeedInfo as CommunityFeedItem
import app.future.guess.popup.GuessFeedListener
import app.future.guess.popup.GuessPopupFragment

import app.util6.CommonUtils as s

class GuessSelectActivity : FutureSupportActivity(), ActivityHost
  {
    // This layout must contain fl_container, where initView places the fragment.
    override fun getContentViewID() = R.layout.all_future_activity_post_comment

    override fun finish() {
        super.finish()
        // Runs after super.finish: 0 means no enter animation for the screen underneath, and
        // h_fragment_exit animates this one out.
        overridePendingTransition(0, R.anim.h_fragment_exit)
    }


    override fun initView(savedInstanceState: Bundle?) {

        s.setTransparentLightStatusBar(this.window)
        s.setLightStatusBar(this.window)
        // The cast is to a non-null type, so a missing extra throws here.
        val guessData = intent.getSerializableExtra("intent_param_1") as CommunityFeedItem
        // Without a position extra, index 0 is selected.
        val selectIndex = intent.getIntExtra("intent_param_2",0)
        val fragment = GuessPopupFragment()
        fragment.guessData=guessData
        fragment.selectIndex=selectIndex
        loadRootFragment(R.id.fl_container, fragment)
        fragment.closeListener=object : GuessFeedListener {
            override fun onFeedSelected(item: CommunityFeedItem) = Unit
            override fun onClose() = Unit
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    companion object {
        /** Opens the bet popup of a guess card on the option at position. */
        @JvmStatic
        fun start(starter: ActivityHost, item: CommunityFeedItem, position: Int) {
            val intent = Intent(starter.context, GuessSelectActivity::class.java)
            intent.putExtra("intent_param_1", item)
            intent.putExtra("intent_param_2", position)
            starter.startActivity(intent)
        }
    }
  }
