/*
 * Passes the window insets to every child of a ConstraintLayout, trimming each side to the part
 * that still overlaps that child, so a child only pads for the bars it touches. The insets
 * returned upward keep, for each side, the smallest value any child left. They are consumed if any
 * child consumed. Insets are requested again when a child is added or the bounds change, because
 * the trimming depends on child positions.
 */
package com.bratelor.dls.marble.baseui.view.windowInset

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.math.max
import kotlin.math.min

/**
 * 多布局onApplyWindowInsets
 * Dispatches the system window insets to every child, adjusted to where the child sits in the layout.
*/
class MultiApplyWindowConstraintLayout(context: Context, attributeSet: AttributeSet?):ConstraintLayout(context, attributeSet) {

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A new child needs insets trimmed to its own position, so a fresh dispatch pass is
        // requested.
        requestApplyInsets()
        super.addView(child, index, params)
    }
    /**
     * Scratch rect reused across calls. It is reset from the incoming insets on each pass, then
     * narrowed by each child's result.
     */
    private val systemInsets = Rect()
    override fun onApplyWindowInsets(originalInsets: WindowInsets): WindowInsets {

        var insets = super.onApplyWindowInsets(originalInsets)
        // @TargetApi >= P
        if (Build.VERSION.SDK_INT >= 28) {
            insets = insets.consumeDisplayCutout()
        }

        // Returns early when the parent handling or the cutout step has consumed everything, and
        // no child is dispatched to in that case.
        if (insets.isConsumed) {
            return insets
        }

        var consume = false

        val width = measuredWidth
        val height = measuredHeight

        systemInsets.left = insets.systemWindowInsetLeft
        systemInsets.top = insets.systemWindowInsetTop
        systemInsets.right = insets.systemWindowInsetRight
        systemInsets.bottom = insets.systemWindowInsetBottom

        val count = childCount
        for (i in 0 until count) {

            val view = getChildAt(i)

            // Update the insets for this child so that it thinks it is against
            // a particular corner of the layout
            val adjustedInsets = insets.replaceSystemWindowInsets(
                max(insets.systemWindowInsetLeft - view.left, 0),
                max(insets.systemWindowInsetTop - view.top, 0),
                max(insets.systemWindowInsetRight - (width - view.right), 0),
                max(insets.systemWindowInsetBottom - (height - view.bottom), 0)
            )

            // Example: with a top inset of 80, a child whose top is 30 gets 50 and a child whose
            // top is 100 gets 0. Before the first layout, sizes and child bounds are all 0, so
            // every child gets the untrimmed insets.
            val subConsumed = view.dispatchApplyWindowInsets(adjustedInsets)
            // Each side keeps the smallest value any child returned, starting from the parent's
            // own value.
            systemInsets.left = min(subConsumed.systemWindowInsetLeft, systemInsets.left)
            systemInsets.top = min(subConsumed.systemWindowInsetTop, systemInsets.top)
            systemInsets.right = min(subConsumed.systemWindowInsetRight, systemInsets.right)
            systemInsets.bottom = min(subConsumed.systemWindowInsetBottom, systemInsets.bottom)

            consume = consume or subConsumed.isConsumed
        }

        // Update the WindowInsets but do NOT consume them
        insets = insets.replaceSystemWindowInsets(
            systemInsets.left,
            systemInsets.top,
            systemInsets.right,
            systemInsets.bottom
        )

        if (consume) {
            // Consume all of the system window insets
            insets = insets.consumeSystemWindowInsets()
        }
        return insets
    }

    override fun onLayout(
        changed: Boolean,
        layoutLeft: Int,
        layoutTop: Int,
        layoutRight: Int,
        layoutBottom: Int
    ) {
        super.onLayout(changed, layoutLeft, layoutTop, layoutRight, layoutBottom)
        // Child positions may have moved, so insets are dispatched again to recompute each child's
        // trimmed values.
        if (changed) {
            requestApplyInsets()
        }
    }
}
