/*
 * A RecyclerView for nesting inside a vertically scrolling parent: it keeps horizontal drags for
 * itself and gives vertical drags back. On every intercepted event it first asks the parent not to
 * intercept, and on a move it lifts that request once the gesture reads as vertical.
 */
package com.brimemex.future.marble.moudle.allFuture.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class HorizontalRecyclerView(
        context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {
    /**
     * touchSlop 触摸抖动范围
     * 最后一次触摸x，y
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Set only on ACTION_DOWN, so move distances are measured from the down point; with a slop of
     * 8, down at (100,100) then move to (103,130) gives absY 30 and absX 3, so the parent may
     * intercept.
     */
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val absX: Float = abs(e.x - lastX);
                val absY: Float = abs(e.y - lastY);
                if (absY > touchSlop && absX < touchSlop) {
                    // 判断为竖直滑动时，允许父容器拦截
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
