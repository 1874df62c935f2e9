/*
 * Shows a horizontal list of calendar entries in a RecyclerView and tracks one selected entry by
 * its index into the adapter's items. A tapped day goes first to onPreSelectedListener, which can
 * veto it by returning false, and then to select. select flips the isSelected flags, updates the
 * tips label and scrolls the entry into view. setCalendarList replaces the items and mode, resets
 * the index and reselects the first flagged entry. A header click passes the current selection, or
 * null, to onRightIconClickListener.
 */
package com.brimemex.future.marble.moudle.allFuture.home.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.DelegateListHost
import app.home.calendar.ui.CalendarAdapter
import app.util.ResourceUtils
import app.util3.Utils
import com.haibin.calendarview.Calendar
import com.gartanex.future.marble.R

/**
 * @description 横向日历列表组件
 */
class WeekCalendarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val calendarAdapter: DelegateListHost<List<Calendar>> = DelegateListHost()
    private val delegate = CalendarAdapter("DAY", com.gartanex.future.marble.R.layout.layout_horizontal_calendar_item)

    var onPreSelectedListener: ((rawCalendar: Calendar) -> Boolean)? = null
    var onRightIconClickListener: ((Calendar?) -> Unit)? = null

    /**
     * -1 means nothing is selected, so getOrNull returns null for it.
     */
    private var selectedIndex = -1
    init{
        inflate(context, com.gartanex.future.marble.R.layout.layout_week_calendar, this)
        initCalendar()
    }

    private fun initCalendar() {
        findViewById<RecyclerView>(R.id.calendar_rec)!!.isNestedScrollingEnabled = false
        delegate.onDayClick = { me ->
            if (onPreSelectedListener?.invoke(me) != false) {
                select(me)
            }
        }
        calendarAdapter.addDelegate(delegate)

        findViewById<RecyclerView>(R.id.calendar_rec)!!.adapter = calendarAdapter
        findViewById<ConstraintLayout>(R.id.cl_calendar)!!.setOnClickListener {
            onRightIconClickListener?.invoke(calendarAdapter.items?.getOrNull(selectedIndex))
        }
    }

    private fun scrollToPosition(position: Int) {
        if(position < 0)return
        val rvLm =
            findViewById<RecyclerView>(R.id.calendar_rec)!!.layoutManager as LinearLayoutManager
        //当前显示范围的第一个item下标
        val firstPos = rvLm.findFirstVisibleItemPosition()
        //当前显示范围的最后一个item下标
        val lastPos = rvLm.findLastVisibleItemPosition()
        // Scrolls only when the position is outside the visible range: with items 3..9 visible,
        // position 12 scrolls and position 5 does not.
        if (firstPos > position || lastPos < position) {
            //如果不在范围内才滚动
            findViewById<RecyclerView>(R.id.calendar_rec)!!.scrollToPosition(position)
        }

    }
    fun getSelectedCalendar(): Calendar? {
        return calendarAdapter.items?.getOrNull(selectedIndex)
    }

    /**
     * 日期选择
     */
    fun select(calendar: Calendar): Boolean {
        // Outside "DAY" mode (case-insensitive), only year and month must match, so the first
        // entry of that month wins. In DAY mode the day must match too.
        val selectedIndex = calendarAdapter.items?.indexOfFirst {
            calendar.year == it.year && calendar.month == it.month &&
                ((!"DAY".equals(delegate.mode, true))
                    || ("DAY".equals(delegate.mode, true) && calendar.day == it.day))
        } ?: -1

        if (selectedIndex >= 0) {
            // Clears the flag at the old field index before the local index replaces it.
            calendarAdapter.items?.getOrNull(this.selectedIndex)?.isSelected = false
            calendarAdapter.items?.get(selectedIndex)?.isSelected = true
            this.selectedIndex = selectedIndex
            calendarAdapter.notifyDataSetChanged()

            if ("DAY".equals(delegate.mode, true)) {
                // month is 1-based, so 3 reads array element 2.
                findViewById<TextView>(R.id.calendar_tips)!!.text =
                    ResourceUtils.getStringArray(com.gartanex.future.marble.R.array.gregorian_months)[calendar.month - 1]
            } else {
                Utils.setTextFromResource(
                    findViewById<TextView>(R.id.calendar_tips), "calendar_tips",
                    com.gartanex.future.marble.R.string.calendar_month
                )
            }

            scrollToPosition(this.selectedIndex)
        }
        return selectedIndex >= 0
    }

    fun setCalendarList(calendarList: List<Calendar>?, mode: String) {
        delegate.mode = mode
        calendarAdapter.items = calendarList
        // Reset before select, so select does not clear a flag at an index left over from the
        // previous list.
        selectedIndex = -1

        calendarList?.firstOrNull { it.isSelected }?.let {
            select(it)
        }

        calendarAdapter.notifyDataSetChanged()

        // return@forEachIndexed only skips to the next item, so the last flagged item's index ends
        // up in selectedIndex.
        calendarAdapter.items?.forEachIndexed { index, item ->
            if (item.isSelected) {
                selectedIndex = index
                return@forEachIndexed
            }
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return super.generateLayoutParams(attrs).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
