/*
 * Inflates the vertical video card layout into this ConstraintLayout, then takes the control view
 * from it and hands it the layout's play view, so callers reach playback through controlView.
 */
package com.brimemex.future.marble.moudle.allFuture.community.widget.cardvideo

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util6.inflateView
import d.b.a.a.a.h.e.controlview.BaseVideoControlView
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.video.view.controlview.ListVideoControlView2
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView

class CardVerticalVideoPlayView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null
) : ConstraintLayout(context, attr, 0) {
    var controlView: BaseVideoControlView

    init {
        // Inflation must come first, because both lookups below search the children it attaches.
        inflateView(R.layout.layout_card_vertical_video_play, true)
        controlView = findViewById<ListVideoControlView2>(R.id.videoControlView)!!
        controlView.playView = findViewById<VideoPlayView>(R.id.videoPlayView)
    }

}
