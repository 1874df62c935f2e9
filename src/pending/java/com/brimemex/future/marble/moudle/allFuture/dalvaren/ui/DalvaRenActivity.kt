/*
 * Hosts the game channel screen. actionStart opens it, it inflates activity_future_game, and it
 * places a GameChannelFragment in fl_container. Video playback is paused whenever the activity
 * pauses.
 */
package com.brimemex.future.marble.moudle.allFuture.dalvaren.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.allfuture.dalvaren.ui.detail.handler.GameChannelFragment
import app.player.core.VideoPlayerController
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.util6.CommonUtils

class DalvaRenActivity : FutureSupportActivity() {

    companion object {
        /**
         * Lets Java callers use DalvaRenActivity.actionStart without going through Companion.
         */
        @JvmStatic
        fun actionStart(ctx: Context) {
            val intent = Intent(ctx, DalvaRenActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
       CommonUtils.setLightSystemBars(window)
        val fragment = findFragment(GameChannelFragment::class.java)
        // A new fragment is loaded only when none is found, so an instance restored after
        // recreation is not duplicated.
        if (null == fragment) {
            loadRootFragment(R.id.fl_container, GameChannelFragment())
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing the shared player controller stops video once the screen leaves the foreground.
        VideoPlayerController.getInstance().pausePlayer()
    }

    override fun getContentViewID(): Int {
        return R.layout.activity_future_game
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
