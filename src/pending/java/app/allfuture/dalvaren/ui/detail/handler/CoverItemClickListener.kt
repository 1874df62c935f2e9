/*
 * Handles taps on items in the rv_image list. When a different item is tapped, it moves the
 * adapter's selection, redraws the old and new rows, and shows the tapped media in the activity.
 * It then scrolls the list horizontally toward the tapped view.
 */
package app.allfuture.dalvaren.ui.detail.handler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.dto.GameMedia
import app.game.describe.SmallImageDelegate
import app.recycler.adapter.OnItemClickListener
import com.brimemex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.GameDetailActivity

class CoverItemClickListener (
    val activity: GameDetailActivity,
    val adapter: SmallImageDelegate
) : OnItemClickListener {
    override fun onItemClick(v: View, position: Int, data: Any?) {
        val item = data as GameMedia
        // Tapping the item that is already selected does nothing: no redraw and no scroll.
        if (adapter.selectedIndex != position) {
            val length = adapter.data.size
            // The old row is redrawn only if its index lies inside the data, so an index such as
            // -1 is skipped.
            if (adapter.selectedIndex in 0 until length) {
                adapter.notifyItemChanged(adapter.selectedIndex)
            }
            adapter.selectedIndex = position
            adapter.notifyItemChanged(adapter.selectedIndex)


            activity.showMedia(item)

            // 确保选中的位置位于sView中央
            val rvImage: RecyclerView = activity.findViewById<RecyclerView>(R.id.rv_image)
            val lm = rvImage . layoutManager as LinearLayoutManager
            // centerDis is the average of P(v) and S(v). The scroll distance subtracts half the
            // list width, so values 300 and 500 in a 600-wide list give 400 - 300 = 100.
            val centerDis = (lm.P(v) + lm.S(v)) / 2
            val rv: RecyclerView = activity.findViewById<RecyclerView>(R.id.rv_image)
            rv.smoothScrollBy(
                centerDis - activity.findViewById<RecyclerView>(R.id.rv_image).width / 2,
                0
            )
        }
    }
}
