/*
 * A calendar picker view: it inflates a layout holding a week strip, a month CalendarView, a date
 * picker and two bottom sheets that start hidden. The init block wires helper listeners that
 * receive this view. It fetches the activity-scoped HomeViewModel, observes its channelTags and
 * asks for tags for the CalendarView's current year. setCalendarList must run with a non-empty
 * list before updateArrows, because updateArrows reads the lateinit last. updateSchemeDates merges
 * marked days and festivals into two maps and pushes both to the CalendarView.
 */
package com.brimemex.future.marble.moudle.allFuture.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import com.gartanex.future.marble.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView
import com.brimemex.future.marble.moudle.allFuture.home.calendar.view.WeekCalendarWidget

import app.util.ResourceUtils
import app.allfuture.common.paging.ActivityDate
import app.calendar.reminder.CalendarSchemeMapper
import app.allfuture.calendar.BottomSheetStateFunction
import app.allfuture.calendar.DateSelectListener
import app.allfuture.calendar.MonthChangeListener
import app.allfuture.calendar.MonthSelectFunction
import app.allfuture.calendar.SelectorDataObserver
import app.home.viewmodel.HomeViewModel

import java.text.ParseException

import unnamed.CalendarClickListener

class CalendarSelector(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(
    context,
    set,
    0
) {

    @JvmField var calendars: List<Calendar>? = null
    /**
     * Set only by a non-empty setCalendarList; reading first or last before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var first: Calendar
    lateinit var last: Calendar
    var mode: String? = null

    /**
     * setupBottomSheet configures a local behavior and never assigns this field, so every use
     * first checks isInitialized.
     */
    lateinit var behavior: BottomSheetBehavior<*>

    var behaviorCallback: BottomSheetBehavior.BottomSheetCallback? = null
        set(value) {
            // Until behavior is initialized, a callback is only stored here; the setter does not
            // register it later when behavior is assigned.
            if (this::behavior.isInitialized) {
                field?.apply {
                    // The previous callback is removed before the new one is added, so this
                    // property keeps at most one of its callbacks registered.
                    behavior.removeBottomSheetCallback(this)
                }

                // addBottomSheetCallback skips callbacks that are already registered
                value?.apply {
                    behavior.addBottomSheetCallback(this)
                }
            }
            field = value
        }
    var onSelectedListener: ((Calendar) -> Unit)? = null
    /**
     * Keys are Calendar.toString(); entries are never cleared, so later updates merge in and a
     * repeated day overwrites its entry.
     */
    private var schemeDates: MutableMap<String, Calendar> = hashMapOf()
    private var festivalMap: MutableMap<String, String> = hashMapOf()

    lateinit var viewModel: HomeViewModel

    /**
     * A single instance, so the removeObserver in onDetachedFromWindow matches the observer that
     * was added.
     */
    private val channelTagsObserver = SelectorDataObserver(this)

    init {
        View.inflate(context, R.layout.fragment_home_calendar2, this)

        findViewById<ConstraintLayout>(R.id.content_day)!!.let {
            setupBottomSheet(it)
        }
        findViewById<ConstraintLayout>(R.id.content_month)!!.let {
            setupBottomSheet(it)
        }

        // These casts fail at runtime with ClassCastException if the helper objects do not
        // implement the function types.
        findViewById<WeekCalendarWidget>(R.id.weekCalendarWidget)!!.onPreSelectedListener = (
            MonthSelectFunction(this)
        ) as (Calendar) -> Boolean
        findViewById<WeekCalendarWidget>(R.id.weekCalendarWidget)!!.onRightIconClickListener = (
            BottomSheetStateFunction(this)
        ) as (Calendar?) -> Unit
        // 月份变化回调
        findViewById<CalendarView>(R.id.calendarView)!!.setOnMonthChangeListener(
            MonthChangeListener(
                this
            )
        )
        // 左右按钮
        findViewById<ImageView>(R.id.leftArrow)!!.setOnClickListener(CalendarClickListener(0, this))
        // The integer passed to CalendarClickListener tells the four buttons apart: 0 left, 1
        // right, 2 cancel, 3 confirm.
        findViewById<ImageView>(R.id.rightArrow)!!.setOnClickListener(CalendarClickListener(1, this))

        findViewById<DatePickerView>(R.id.datePickerView)!!.yearPicker.isCurved = false
        findViewById<DatePickerView>(R.id.datePickerView)!!.monthPicker.isCurved = false
        findViewById<DatePickerView>(R.id.datePickerView)!!.dayPicker.isCurved = false
        findViewById<CalendarView>(R.id.calendarView)!!.setOnCalendarSelectListener(
            DateSelectListener(
                this
            )
        )

        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(CalendarClickListener(2, this))
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener(CalendarClickListener(3, this))

        // The view's context must be a FutureSupportActivity, or this cast throws; the ViewModel
        // is therefore shared with the activity.
        viewModel = ViewModelProvider(this.context as FutureSupportActivity).get(HomeViewModel::class.java)
        viewModel.channelTags.observe(this.context as FutureSupportActivity, channelTagsObserver)

        // curYear is the CalendarView's current year, not the year on display.
        viewModel.loadChannelTags(findViewById<CalendarView>(R.id.calendarView)!!.curYear)
    }

    /** The synthetic-view lookup its Java listeners call (kotlin-android-extensions' generated cache). */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData ignores a second observe call with the same observer and owner, so this call
        // re-registers only after a detach removed the observer.
        viewModel.channelTags.observe(this.context as FutureSupportActivity, channelTagsObserver)
    }

    override fun onDetachedFromWindow() {
        // The observer is removed so a detached view gets no updates while the activity lives on.
        viewModel.channelTags.removeObserver(channelTagsObserver)
        super.onDetachedFromWindow()
    }

    fun getWeekCalendarWidget(): WeekCalendarWidget = findViewById<WeekCalendarWidget>(R.id.weekCalendarWidget)!!

    /** The days or months the strip offers (the map sets them for its mode); the first and last bound the arrows. */
    fun setCalendarList(list: List<Calendar>, mode: String) {
        calendars = list
        // An empty list still reaches the widget, but first and last keep their old values or stay
        // uninitialized.
        if (list.isNotEmpty()) {
            first = list.first()
            last = list.last()
        }
        getWeekCalendarWidget().setCalendarList(list, mode)
    }

    fun hideSheet(): Boolean {
        // Returns true only when this call moved the sheet to hidden; it returns false if the
        // sheet was already hidden or behavior is unset.
        if (!this::behavior.isInitialized) return false

        // Clearing the listener and the clickable and focusable flags stops the root from catching
        // taps once the sheet closes.
        findViewById<CoordinatorLayout>(R.id.cl_root)!!.setOnClickListener(null)
        findViewById<CoordinatorLayout>(R.id.cl_root)!!.isClickable = false
        findViewById<CoordinatorLayout>(R.id.cl_root)!!.isFocusable = false
        if (behavior.state != STATE_HIDDEN) {
            behavior.state = STATE_HIDDEN
            return true
        }
        return false
    }

    fun setupBottomSheet(view: View) {
        // The view must be a CoordinatorLayout child whose behavior is a BottomSheetBehavior;
        // otherwise the cast throws.
        val behavior = (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        // A peek height of 0 together with isHideable lets the sheet disappear completely rather
        // than leave a collapsed strip showing.
        behavior.peekHeight = 0
        behavior.isHideable = true
        behavior.isDraggable = true
        behavior.state = STATE_HIDDEN
    }

    fun selectDate(calendar: Calendar, triggerListener: Boolean = false): Boolean {
        // The widget's select result is returned as is; the listener fires only when the selection
        // succeeded and triggerListener is true.
        return if (getWeekCalendarWidget().select(calendar)) {
            if (triggerListener) onSelectedListener?.invoke(calendar)
            true
        } else false
    }

    /**
     * 限定范围
     */
    fun updateArrows(year: Int, month: Int) {

        // The upper bound is last's month. If last is month 6 of year Y, updateArrows(Y, 6)
        // disables the right arrow, and updateArrows(Y, 5) enables it.
        if (last.year == year && last.month == month) {
            findViewById<ImageView>(R.id.rightArrow)!!.setImageDrawable(
                ResourceUtils.getDrawable(
                    R.drawable.calendar_arrow_right_unabled
                )
            )
            findViewById<ImageView>(R.id.rightArrow)!!.isEnabled = false
        } else {
            findViewById<ImageView>(R.id.rightArrow)!!.setImageDrawable(
                ResourceUtils.getDrawable(
                    R.drawable.calendar_arrow_right
                )
            )
            findViewById<ImageView>(R.id.rightArrow)!!.isEnabled = true
        }
        // The lower bound is the CalendarView's current month, not first, so the left arrow is
        // disabled while that month is on display.
        if (findViewById<CalendarView>(R.id.calendarView)!!.getCurYear() == year &&
            findViewById<CalendarView>(R.id.calendarView)!!.getCurMonth() == month
        ) {
            findViewById<ImageView>(R.id.leftArrow)!!.setImageDrawable(
                ResourceUtils.getDrawable(
                    R.drawable.calendar_arrow_left_unabled
                )
            )
            findViewById<ImageView>(R.id.leftArrow)!!.isEnabled = false
        } else {
            findViewById<ImageView>(R.id.leftArrow)!!.setImageDrawable(
                ResourceUtils.getDrawable(
                    R.drawable.calendar_arrow_left
                )
            )
            findViewById<ImageView>(R.id.leftArrow)!!.isEnabled = true
        }
    }

    fun updateSchemeDates(list: List<ActivityDate>?) {
        // A null list changes nothing; an empty list pushes the maps again unchanged.
        if (list != null) {
            list.forEach {
                try {
                    val calendar = CalendarSchemeMapper.toCalendarScheme(it)
                    // dateType 4 entries go to festivalMap with their desc; all other types become
                    // scheme marks.
                    if (it.dateType != 4) {
                        schemeDates[calendar.toString()] = calendar
                    } else {
                        festivalMap[calendar.toString()] = it.desc
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            findViewById<CalendarView>(R.id.calendarView)!!
                .setSchemeDate(schemeDates)
            findViewById<CalendarView>(R.id.calendarView)!!
                .setSpecialFestivalMap(festivalMap)
        }
    }
}
