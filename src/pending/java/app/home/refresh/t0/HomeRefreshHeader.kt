/*
 * Draws a centered horizontal row of a 17 dp Lottie animation and a 14 sp white label,
 * implementing f. onStateChanged picks visibility and label text from the new state's ordinal, and
 * onMoving positions the row by the given height plus fixedTranslation. Most other callbacks are
 * empty or return fixed values.
 */
package app.home.refresh.t0

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.util.Logger
import app.util.ResourceUtils
import com.airbnb.lottie.LottieAnimationView
import com.gartanex.future.marble.R
import d.t.a.a.a.f
import d.t.a.a.a.h
import d.t.a.a.a.i
import d.t.a.a.b.b
import d.t.a.a.b.c

class HomeRefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), f {

    val progressBar = LottieAnimationView(context)
    val textView = AppCompatTextView(context)

    /**
     * Added to height in onMoving: height 120 and fixedTranslation -40 give translationY 80; the
     * default 0 follows the height exactly.
     */
    var fixedTranslation = 0

    init {
        orientation = HORIZONTAL
        addView(progressBar)
        progressBar.setAnimation("home_refresh.json")
        (progressBar.layoutParams as LinearLayout.LayoutParams).apply {
            height = ResourceUtils.dpToPxRounded(17f)
            width = ResourceUtils.dpToPxRounded(17f)
        }
        addView(textView)
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ResourceUtils.getColor2(R.color.white))
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = ResourceUtils.dpToPxRounded(8f)
            }
        }
        gravity = Gravity.CENTER
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): c {
        return c.d
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onStateChanged(refreshLayout: i, oldState: b, newState: b) {
        // Matched by the refresh state's ordinal
        when (newState.ordinal) {
            // Ordinals 1 and 5, and every ordinal not listed, hide the whole row.
            1, 5 -> {
                isGone = true
            }

            // Ordinals 9 and 11 show the row with the loading label and the animation.
            9, 11 -> {
                isVisible = true
                textView.setText(R.string.home_refresh_loading)
                progressBar.isVisible = true
            }

            14 -> {
                textView.setText(R.string.home_refresh_done)
                progressBar.isVisible = false
                // The done label stays up 100 ms before the row hides; progressBar.c() also runs
                // in that delayed step.
                postDelayed({
                    progressBar.c()
                    isGone = true
                }, 100L)
            }

            else -> {
                isGone = true
            }
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        Logger.debug("wky test", "offset = $offset, height = $height, fixedTranslation = $fixedTranslation")
        // Only height and fixedTranslation set the position; isDragging, percent, offset and
        // maxDragHeight do not affect it.
        translationY = (height + fixedTranslation).toFloat()
    }

    override fun onStartAnimator(refreshLayout: i, height: Int, maxDragHeight: Int) {
        progressBar.g()
    }

    override fun onFinish(refreshLayout: i, success: Boolean): Int {
        return 0
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    override fun onInitialized(kernel: h, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: i, height: Int, maxDragHeight: Int) {

    }
}
