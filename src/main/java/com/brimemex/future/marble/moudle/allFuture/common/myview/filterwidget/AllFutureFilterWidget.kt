/*
 * A vertical filter bar that shows a horizontal row of option items and hosts the chosen item's
 * panel fragment inside filterContainer. Item clicks go to a FilterWidgetItemClickHandler, and
 * touches on the container go to a FilterWidgetTouchListener. showFilterPanel pads the container
 * below the option row and loads the item's filterView through the host fragment. collapse removes
 * that fragment, clears every item's isExpanded flag and forgets currentItem. Both lateinit fields
 * must be assigned before setupOptionList or showFilterPanel runs.
 */
package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.CommonUtils
import app.dialog.filter.FilterWidgetItemClickHandler
import app.dialog.filter.FilterWidgetTouchListener
import filter.ui.GroupedItemListTypeToken
import app.filter.adapter2.OptionAdapter
import app.ui.list.items.OptionItem
import app.util.ResourceUtils
import com.gartanex.future.marble.R
import app.fragment.FragmentHost as FutureSupportFragment

/**
 * filter widget
 *
 */
class AllFutureFilterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout((context as Context?), (attrs as AttributeSet?), 0) {

    /**
     * Host whose extraTransaction loads and removes the panel fragments.
     */
    lateinit var fragment: FutureSupportFragment

    lateinit var filterContainer: FrameLayout

    var currentItem: OptionItem? = null

    /**
     * collapse and handleBackPress act only while this is true.
     */
    @JvmField var expanded = false

    var onFilterClickListener: ((Int) -> Unit)? = null

    var onAnimatorListener: ((item: OptionItem, reverse: Boolean, usePadding: Boolean, motionRate: Float) -> Unit)? = null

    /**
     * The same instance is exposed as optionAdapter, so outside redraws and the ones here hit one
     * adapter.
     */
    private var adapter = GroupedItemListTypeToken()

    /** The option row's adapter, for FilterHelper to redraw the row after a choice. */
    @JvmField val optionAdapter = adapter

    var optionItems: ArrayList<OptionItem> = ArrayList()

    init {
        orientation = LinearLayout.VERTICAL
        CommonUtils.inflateView(this, R.layout.layout_all_future_filter_widget, true)
    }

    fun setupOptionList() {
        findViewById<RecyclerView>(com.gartanex.future.marble.R.id.filter_option_rec)!!.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        val optionAdapter = OptionAdapter().apply {
            onItemClickListener = FilterWidgetItemClickHandler(this@AllFutureFilterWidget)
        }
        adapter.delegateManager.addDelegate(optionAdapter)
        // The adapter holds the optionItems list itself, so flag changes made by
        // updateExpandedState show after notifyDataSetChanged.
        adapter.items = optionItems
        findViewById<RecyclerView>(com.gartanex.future.marble.R.id.filter_option_rec)!!.adapter = adapter
        adapter.notifyDataSetChanged()

        filterContainer.setOnTouchListener(FilterWidgetTouchListener(this))
    }

    fun setBottomLineVisible(visible: Boolean) {
        findViewById<View>(com.gartanex.future.marble.R.id.filter_bottom_line)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns true to consume the back press while expanded, handing it to the current item's
     * filterView; it does not clear expanded itself.
     */
    fun handleBackPress(): Boolean {
        if (expanded) {
            currentItem?.let {
                it.filterView.onHide()
            }

            return true
        }

        return false
    }

    fun loadFilterFragment() {
        // Plays the animation with reverse false and full motion rate, then removes the item's
        // fragment; nothing happens if no item is selected.
        currentItem?.also { filter ->
            onAnimatorListener?.invoke(filter, false, true, 1f)
            (filter.filterView as FutureSupportFragment).let { it.extraTransaction().remove(it, false) }
        }
    }

    fun collapse() {
        if (expanded) {
            expanded = false

            loadFilterFragment()

            // currentItem is cleared only after loadFilterFragment, which needs it to find the
            // fragment to remove.
            updateExpandedState(false)

            currentItem = null
        }
    }

    /** The name the map screen's filter panels use for collapse. */
    fun closeContent() = collapse()

    fun updateExpandedState(expanded: Boolean) {
        if (expanded) {
            optionItems.forEach {
                // Requires currentItem to be non-null; only items whose id matches it are marked
                // expanded.
                it.isExpanded = (it.id == currentItem!!.id)
            }
        } else {
            optionItems.forEach {
                it.isExpanded = false
            }
        }

        adapter.notifyDataSetChanged()
    }

    companion object {

        @JvmStatic
        fun showFilterPanel(
            it: AllFutureFilterWidget,
            anim: Boolean
        ) {
            it.currentItem?.also { filter ->
                it.onAnimatorListener?.invoke(filter, true, anim, 1f)
                val statusLongArray = IntArray(2)
                it.findViewById<LinearLayout>(com.gartanex.future.marble.R.id.filter_option_container)!!.getLocationOnScreen(statusLongArray)

                val titleLongArray = intArrayOf(0, 0)
                it.filterContainer.getLocationOnScreen(titleLongArray)

                if (!filter.isFullScreen) {
                    val density = ResourceUtils.dpToPxFloat(40f)
                    // Example: option row top at 300 px, container top at 100 px, 40 dp as 120 px
                    // at density 3 gives a top padding of 320 px.
                    val top = statusLongArray[1] + density - titleLongArray[1]

                    it.filterContainer.setPadding(0, top.toInt(), 0, 0)
                } else {
                    it.filterContainer.setPadding(0, 0, 0, 0)
                }

                // filterView must be a FutureSupportFragment, or the cast throws.
                it.fragment.extraTransaction().loadRootFragment(it.filterContainer.id, filter.filterView as FutureSupportFragment)

            }
        }
    }
}
