/*
 * A RecyclerView whose interception of touches over its first adapter item is decided by the
 * direction of the gesture. Over that item, a drag that is first clearly horizontal stays with the
 * child for the whole gesture, and a clearly vertical drag lets the list take over. Each call
 * notifies the optional listener, runs the normal interception and records the position of the
 * down event. Touches over other items keep the normal result.
 */
package com.brimemex.future.marble.moudle.allFuture.common.h5

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewForWebHorizontalScroll @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {
    /**
     * Set only on ACTION_DOWN, so dx and dy below are measured from the start of the gesture.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f
    /**
     * Once true, it stays true until the next ACTION_DOWN, and the list no longer intercepts over
     * item 0.
     */
    var horizontalDrag = false

    private val touchSlop: Int = ViewConfiguration.get(context).getScaledTouchSlop()
    var onInterceptTouchListener: ((MotionEvent) -> Unit)? = null
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The listener sees every event before any decision is made.
        onInterceptTouchListener?.invoke(e)
        val normalHandling = super.onInterceptTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.getX()
                lastTouchY = e.getY()
                horizontalDrag = false
            }
        }
        if (normalHandling) {
            val view = findChildViewUnder(e.getX(), e.getY())
            if (view != null && getChildAdapterPosition(view) == 0) {
                if (e.action == MotionEvent.ACTION_MOVE && !horizontalDrag) {
                    val x: Float = e.getX()
                    val y: Float = e.getY()
                    val dx = Math.abs(x - lastTouchX)
                    val dy = Math.abs(y - lastTouchY)
                    // With a slop of 8 and a down at (100,200), a move to (130,205) gives dx 30
                    // and dy 5, which marks a horizontal drag, while a move to (103,230) gives dy
                    // 30, and the list intercepts.
                    if (dx > touchSlop && dx > dy) {
                        horizontalDrag = true
                    } else if (dy > touchSlop && dy > dx) {
                        return true
                    }
                }
                // Over item 0, interception is refused unless the vertical check above returned
                // true.
                return false
            }
        }
        return normalHandling
    }
}
