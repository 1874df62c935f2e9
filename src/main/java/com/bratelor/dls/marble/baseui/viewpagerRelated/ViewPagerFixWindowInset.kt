/*
 * Gives a ViewPager inset handling in which every page child receives the same window insets,
 * whatever the other children do with them. The listener first runs the pager's default handling,
 * then dispatches to each child. It keeps, for each side, the smallest inset any child returned,
 * and consumes the result if any child did. Touch interception is wrapped so that a thrown error
 * counts as not intercepting.
 */
package com.bratelor.dls.marble.baseui.viewpagerRelated

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import kotlin.math.min

open class ViewPagerFixWindowInset(context: Context, attributeSet: AttributeSet?) :
    ViewPager(context, attributeSet) {

    /**
     * A view holds one such listener, so setting it here replaces any listener set before. The
     * Rect is created once and shared by every later call of the lambda.
     */
    init {
        // 构造器上增 ViewCompat.setOnApplyWindowInsetsListener
        val systemInsets = Rect()
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, originalInsets ->

            var insets = ViewCompat.onApplyWindowInsets(v, originalInsets)
            // If the pager's own handling consumed everything, no child is dispatched to.
            if (insets.isConsumed) {
                return@setOnApplyWindowInsetsListener insets
            }

            var consume = false

            // 模拟 ViewGroup.dispatchApplyWindowInsets
            systemInsets.left = insets.systemWindowInsetLeft
            systemInsets.top = insets.systemWindowInsetTop
            systemInsets.right = insets.systemWindowInsetRight
            systemInsets.bottom = insets.systemWindowInsetBottom

            val count = childCount
            for (i in 0 until count) {

                val view = getChildAt(i)
                // Each child gets the same incoming insets, not what an earlier child left, so all
                // pages are padded alike.
                val subConsumed = ViewCompat.dispatchApplyWindowInsets(view, insets)
                // Example: with a top inset of 60, if one child returns 60 and another returns 0,
                // top ends as 0.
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
            return@setOnApplyWindowInsetsListener insets
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Any exception thrown while intercepting is logged and treated as not intercepted
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            false
        }
    }
}
