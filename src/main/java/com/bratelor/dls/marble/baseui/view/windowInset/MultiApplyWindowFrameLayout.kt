package com.bratelor.dls.marble.baseui.view.windowInset

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

/**
 * FrameLayout that hands the window insets to every child, each adjusted to where the child sits
 * (as MultiApplyWindowConstraintLayout does), instead of to the first child only.
 */
class MultiApplyWindowFrameLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        requestApplyInsets()
        super.addView(child, index, params)
    }

    override fun onApplyWindowInsets(originalInsets: WindowInsets): WindowInsets {
        var insets = super.onApplyWindowInsets(originalInsets)
        if (insets.isConsumed) {
            return insets
        }
        var left = insets.systemWindowInsetLeft
        var top = insets.systemWindowInsetTop
        var right = insets.systemWindowInsetRight
        var bottom = insets.systemWindowInsetBottom
        var consume = false
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val result = view.dispatchApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    max(insets.systemWindowInsetLeft - view.left, 0),
                    max(insets.systemWindowInsetTop - view.top, 0),
                    max(insets.systemWindowInsetRight - (measuredWidth - view.right), 0),
                    max(insets.systemWindowInsetBottom - (measuredHeight - view.bottom), 0)
                )
            )
            left = min(result.systemWindowInsetLeft, left)
            top = min(result.systemWindowInsetTop, top)
            right = min(result.systemWindowInsetRight, right)
            bottom = min(result.systemWindowInsetBottom, bottom)
            consume = consume or result.isConsumed
        }
        insets = insets.replaceSystemWindowInsets(left, top, right, bottom)
        return if (consume) insets.consumeSystemWindowInsets() else insets
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            requestApplyInsets()
        }
    }
}
