/*
 * Turns single taps on a RecyclerView into item clicks, passing the child's layout position and
 * view. Each child view stores its last tap time in a tag. A tap only fires if at least 500 ms
 * have passed since that child's previous tap.
 */
package app.recycler.touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.R

class ItemTapListener(
    private val recyclerView: RecyclerView,
    private val onItemClick: (Int, view: View) -> Unit,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (e != null) {
            // A tap outside every child finds no view, so nothing fires.
            val childView = recyclerView.findChildViewUnder(e.x, e.y)
            childView?.let { childItemView ->
                val action = { view: View ->
                    onItemClick.invoke(recyclerView.getChildLayoutPosition(view), view)
                    Unit
                }
                // ignore taps that come within the trigger delay of the previous one
                childItemView.setTag(R.id.triggerDelayKey, 500L)
                val currentTime = System.currentTimeMillis()
                // The fallback of 0 lets the first tap on a child always pass.
                val lastTime = if (childItemView.getTag(R.id.triggerLastTimeKey) != null) {
                    childItemView.getTag(R.id.triggerLastTimeKey) as Long
                } else {
                    0L
                }
                // The delay tag was set just above, so this always reads 500, and the -1 fallback
                // is never used.
                val delay = if (childItemView.getTag(R.id.triggerDelayKey) != null) {
                    childItemView.getTag(R.id.triggerDelayKey) as Long
                } else {
                    -1L
                }
                // For example, with the previous tap at 1000 ms and this one at 1300 ms, 300 <
                // 500, so the tap is ignored.
                val canTrigger = currentTime - lastTime >= delay
                // The time is saved even for ignored taps, so steady rapid tapping keeps pushing
                // the window forward.
                childItemView.setTag(R.id.triggerLastTimeKey, currentTime)
                if (canTrigger) {
                    action.invoke(childItemView)
                }
            }
        }
        return super.onSingleTapUp(e)
    }
}
