/*
 * A custom FrameLayout that inflates a ball-and-circle button and switches it between a dimmed
 * idle state and an active spinning state. The flag field records which state is current, and
 * construction always ends idle: circle hidden, alpha 0.3, and both animations stopped.
 * startRotation moves the button to the active state: it shows the circle at full alpha, runs the
 * rotate animation on the ball and starts the frame animation on the circle's background.
 */
package com.brimemex.future.marble.moudle.allFuture.plan.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.plan.animation.PlanButtonAnimationListener
import com.gartanex.future.marble.R
import kotlinx.android.synthetic.main.plan_button_view.view.*
import app.util6.CommonUtils

class PlanButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var rotateAnimation: Animation? = null
    /**
     * 0 before init runs, 2 idle and dimmed, 1 spinning; startRotation returns early at 1, so
     * repeated calls never restart the animation.
     */
    var flag = 0

    init {
        CommonUtils.inflateView(this, R.layout.plan_button_view, true)
        if (layoutParams == null)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.plan_rotate_anim).apply {
            interpolator = AccelerateDecelerateInterpolator()
            setAnimationListener(PlanButtonAnimationListener(this@PlanButtonView))
            // Each start of the rotation waits 150 ms before the ball begins turning.
            startOffset = 150
        }
        // The flag is still 0 here, so this block always runs on construction.
        if (flag != 2) {
            flag = 2
            CommonUtils.setVisibleOrGone(iv_circle, false)
            alpha = 0.3f
            iv_ball.clearAnimation()
            (iv_circle.background as AnimationDrawable).stop()
        }
    }

    fun startRotation() {
        if (flag == 1) {
            return
        }
        flag = 1
        CommonUtils.setVisibleOrGone(iv_circle, true)
        alpha = 1f
        iv_ball.animation = rotateAnimation
        iv_ball.startAnimation(rotateAnimation)
        (iv_circle.background as AnimationDrawable).start()
    }

    /** The view of this id inside the button (what the synthetic views' cache gives). */
    fun getCachedView(id: Int): View? = findViewById(id)

    companion object {

    }
}
