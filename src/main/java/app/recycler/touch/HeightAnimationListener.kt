/*
 * A one-shot pre-draw hook that animates a view's height. After layout, valueProvider reads the
 * target height from the view. If it differs from startValue, the view is set back to startValue
 * and a ValueAnimator steps the height to the target, forwarding each frame to updateListener. A
 * view tag marks when the animation is running, and endAction runs only when the animation
 * finishes normally.
 */
package app.recycler.touch

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import com.bratelor.dls.marble.baseui.R
import app.util6.CommonUtils

class HeightAnimationListener(
    private val view: View,
    private val valueProvider: (View) -> Int,
    private val startValue: Int,
    private val duration: Long,
    private val updateListener: ValueAnimator.AnimatorUpdateListener?,
    private val endAction: (() -> Unit)?
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The listener removes itself first, so it runs for just one frame.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val endValue = valueProvider(view)
        // Returning false skips drawing this frame, so the view never shows the end height before
        // the animation starts.
        return if (endValue != startValue) {
            CommonUtils.setViewHeight(view, startValue)
            val animator = ValueAnimator.ofInt(
                startValue,
                endValue
            )
            animator.duration = duration
            animator.addUpdateListener {
                CommonUtils.setViewHeight(view, it.animatedValue as Int)
                updateListener?.onAnimationUpdate(it)
            }
            animator.addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.setTag(R.id.tag_heightAnimatorRunning, true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.setTag(R.id.tag_heightAnimatorRunning, false)
                    endAction?.invoke()
                }

                // A cancelled animation clears the tag but does not run endAction.
                override fun onAnimationCancel(animation: Animator) {
                    view.setTag(R.id.tag_heightAnimatorRunning, false)
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()
            false
        } else {
            true
        }
    }
}
