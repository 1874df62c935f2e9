/*
 * Changes how an AppBarLayout inside a CoordinatorLayout reacts to nested scrolling, driven by two
 * flags set from outside. When interceptScroll is true, scrolls with negative dy are reported as
 * fully consumed, so the app bar stays still. When consumeDragDown is false, those scrolls are
 * reported as unconsumed and the app bar skips them. Every other case goes to the stock behavior.
 * interceptScroll is cleared by any positive scroll and at the start of each touch-driven nested
 * scroll.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout

class FeedAppBarBehavior(context: Context?, attrs: AttributeSet?): AppBarLayout.Behavior(context, attrs) {

    var interceptScroll = false

    var consumeDragDown = false

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Any positive dy clears interceptScroll, so the interception only holds until scrolling
        // reverses.
        if (dy > 0) {
            interceptScroll = false
        }
        // Copying dx and dy into consumed tells the scrolling child nothing is left to scroll; for
        // example, dy -30 gives consumed[1] = -30.
        if (dy < 0 && interceptScroll) {
            consumed[0] = dx
            consumed[1] = dy
        } else if (dy < 0 && !consumeDragDown) {
            consumed[0] = 0
            consumed[1] = 0
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (dyConsumed > 0) {
            interceptScroll = false
        }
        // Same rules as the pre-scroll step, keyed on dyConsumed. The intercept branch marks both
        // the consumed and the unconsumed distance as taken.
        if (dyConsumed < 0 && interceptScroll) {
            consumed[0] = dxConsumed + dxUnconsumed
            consumed[1] = dyConsumed + dyUnconsumed
        } else if (dyConsumed < 0 && !consumeDragDown) {
            consumed[0] = 0
            consumed[1] = 0
        } else {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed
            )
        }
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Only touch-driven starts clear the flag, so a non-touch (fling) nested scroll keeps an
        // interception that was set earlier.
        if (type == ViewCompat.TYPE_TOUCH) {
            interceptScroll = false
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }
}
