/*
 * Animates a view's height from a fixed start height to whatever height the view has after layout,
 * measured just before the next frame is drawn. Once registered as a pre-draw listener, it removes
 * itself on its first call, reads the target from heightProvider, resets the view to startHeight
 * and runs a ValueAnimator that writes the height each frame. The tag_heightAnimatorRunning view
 * tag tracks whether the animation is running, and onEnd runs from onAnimationEnd.
 */
package app.calendar.reminder

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.util6.CommonUtils
import com.gartanex.future.marble.R

class PreDrawHeightAnimator(
    private val view: View,
    private val heightProvider: (View) -> Int,
    private val startHeight: Int,
    private val duration: Long,
    private val updateListener: ValueAnimator.AnimatorUpdateListener?,
    private val onEnd: (() -> Unit)?
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removing the listener first makes it act once per registration; otherwise every later
        // frame would restart the animation.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val finalHeight = heightProvider(view)
        if (finalHeight != startHeight) {
            // For example, with startHeight 0 and a provider result of 240, the view goes back to
            // 0 and then grows to 240, so the laid-out height is never shown at once.
            CommonUtils.setViewHeight(view, startHeight)
            ValueAnimator.ofInt(startHeight, finalHeight).apply {
                this.duration = this@PreDrawHeightAnimator.duration
                addUpdateListener { animation ->
                    CommonUtils.setViewHeight(view, animation.animatedValue as Int)
                    updateListener?.onAnimationUpdate(animation)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        view.setTag(R.id.tag_heightAnimatorRunning, false)
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        view.setTag(R.id.tag_heightAnimatorRunning, false)
                        onEnd?.invoke()
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        view.setTag(R.id.tag_heightAnimatorRunning, true)
                    }
                })
                start()
            }
            // Returning false skips this frame, which holds the final layout height; returning
            // true when the heights match lets it draw unchanged.
            return false
        }
        return true
    }
}
