/*
 * Adds a progress bar, inflated from a layout, on top of the normal video controls. Its opacity
 * runs opposite to the controls: it fades to 0 when they fade in and returns to 1 when they are
 * dismissed. Each progress update sets it to the buffered percentage.
 */
package com.brimemex.future.marble.moudle.allFuture.dalvaren.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.video.view.controlview.NormalVideoControlView
import app.util6.CommonUtils

class GameVideoControlView : NormalVideoControlView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    /**
     * The bar is inflated and attached to this view when the view is built, then looked up by id.
     * The lookup may return null, which is why later uses check for null.
     */
    private val progressBar = CommonUtils.inflateView(this, R.layout.layout_game_progress_bar, true).findViewById<ProgressBar>(R.id.progressbar)
    override fun dismissControls(animated: Boolean) {
        super.dismissControls(animated)
        if (animated) {
            if (progressBar != null) {
                progressBar.setAlpha(1F)
            }
        } else {
            CommonUtils.animateAlphaFromCurrent(progressBar, 1.0f, 300)
        }
    }

    override fun updateProgress(currentPosition: Int, duration: Int, bufferedPercent: Int, percent: Int) {
        super.updateProgress(currentPosition, duration, bufferedPercent, percent)
        if (progressBar != null) {
            // Only the buffered percentage is shown here; currentPosition, duration and percent
            // are left to the parent class.
            progressBar.setProgress(bufferedPercent)
        }
    }

    override fun fadeInControls() {
        super.fadeInControls()
        CommonUtils.animateAlphaFromCurrent(progressBar, 0.0f, 300)
    }
}
