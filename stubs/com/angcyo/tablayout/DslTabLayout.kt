// Stand-in for DslTabLayout (com.angcyo.tablayout), which no registry serves: a horizontal row of
// tab views that scrolls sideways; a tap selects a tab, tells onSelectIndexChange and the attached
// pager delegate, and scrolls it into view, and the indicator drawable is drawn under the selected tab.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    class LayoutParams(width: Int, height: Int) : LinearLayout.LayoutParams(width, height)

    val tabIndicator = DslTabIndicator()

    val tabLayoutConfig = DslTabLayoutConfig(this)

    var _viewPagerDelegate: ViewPagerDelegate? = null

    var currentItemIndex = -1
        private set

    private val row = LinearLayout(context)

    init {
        super.addView(row, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setWillNotDraw(false)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
    }

    fun setupViewPager(delegate: ViewPagerDelegate) {
        _viewPagerDelegate = delegate
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        row.addView(child, index, params)
        child.setOnClickListener { setCurrentItem(row.indexOfChild(it), true, true) }
        if (currentItemIndex < 0) setCurrentItem(0, false, false)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) = addView(child, -1, params)

    override fun removeAllViews() {
        row.removeAllViews()
        currentItemIndex = -1
    }

    /** Selects the tab at [index]; a second selection of the same tab is a reselect. */
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index < 0 || index >= row.childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until row.childCount) row.getChildAt(i).isSelected = i == index
        post { row.getChildAt(index)?.let { scrollTo(it.left - (width - it.width) / 2, 0) } }
        invalidate()
        if (notify) {
            tabLayoutConfig.onSelectIndexChange(from, listOf(index), from == index, fromUser)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val drawable = tabIndicator.indicatorDrawable ?: return
        val tab = row.getChildAt(currentItemIndex) ?: return
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else tab.width
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 4
        val left = tab.left + (tab.width - w) / 2
        drawable.setBounds(left, height - h, left + w, height)
        drawable.draw(canvas)
    }
}
