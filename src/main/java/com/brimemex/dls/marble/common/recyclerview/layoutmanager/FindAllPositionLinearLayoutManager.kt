/*
 * A LinearLayoutManager whose findViewByPosition also returns views for positions outside the
 * laid-out range. It does this by borrowing them from the recycler saved during the last layout
 * pass.
 */
package com.brimemex.dls.marble.common.recyclerview.layoutmanager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class FindAllPositionLinearLayoutManager(
        context: Context, attrs: AttributeSet?, defStyleAttr:
        Int, defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set only in onLayoutChildren, so a lookup miss before the first layout throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerIn: RecyclerView.Recycler

    override fun findViewByPosition(position: Int): View? {
        var view = super.findViewByPosition(position)
        if (view == null) {
            // Positions outside the laid-out range: take a view from the recycler, measure it and give it back
            view = recyclerIn.getViewForPosition(position)
            // Measured with no extra used space, so the returned view carries real measured sizes
            // even though it is never attached.
            measureChildWithMargins(view, 0,0)

            // The view goes back to the pool right after measuring, so callers get a detached view
            // that a later layout may reuse.
            recyclerIn.recycleView(view)
        }
        return view
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        this.recyclerIn = recycler
    }
}
