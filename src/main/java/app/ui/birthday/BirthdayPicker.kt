/*
 * Shows three wheel pickers for year, month and day on a white panel and reports the chosen date
 * through callbacks. The three selected fields hold list positions, not values. The initial
 * birthday string is parsed after layout in a posted block, and any year or month change rebuilds
 * the day list to that month's length. On confirm, each picker's current position is mapped back
 * through years, months and days to give actual values.
 */
package app.ui.birthday

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bratelor.dls.marble.baseui.R
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class BirthdayPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private var years: List<Int>,
    birthday: String
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called on confirm with a year taken from years, a month in 1..12 and a day from 1 to the
     * month's length, all as values rather than positions.
     */
    var confirmListener: ((year: Int, month: Int, day: Int) -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

    private lateinit var contentView: View


    private lateinit var yearPicker: WheelPicker
    private lateinit var monthPicker: WheelPicker
    private lateinit var dayPicker: WheelPicker

    /**
     * Fixed at 1..12, so position p stands for month p + 1. This matches Calendar.MONTH being
     * zero-based.
     */
    private val months = ArrayList<Int>()
    /**
     * Rebuilt in place by setDayListDate, and the same list object is handed back to dayPicker
     * each time.
     */
    private val days = ArrayList<Int>()

    /**
     * Position in years, not a year value; capping it at years.lastIndex keeps the first lookup in
     * setDayListDate in range.
     */
    private var selectedYear = minOf(1979, years.lastIndex)
    private var selectedMonth = 0
    private var selectedDay = 0

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_birthday_picker, this, true)
        setBackgroundColor(Color.WHITE)

        yearPicker = contentView.findViewById<View>(R.id.picker_year) as WheelPicker
        monthPicker = contentView.findViewById<View>(R.id.picker_month) as WheelPicker
        dayPicker = contentView.findViewById<View>(R.id.picker_day) as WheelPicker

        (1..12).forEach { months.add(it) }
        (1..31).forEach { days.add(it) }
        yearPicker.data = years
        monthPicker.data = months
        dayPicker.data = days
        // Deferred with post so the selections are applied after the pickers are laid out; until
        // then all three pickers start from their defaults.
        yearPicker.post {
            if (birthday != null) {
                try {
                    val dateSdf = SimpleDateFormat("yyyy年MM月dd日")
                    val dateCalender = Calendar.getInstance()
                    dateCalender.time = dateSdf.parse(birthday)
                    // A year missing from years makes indexOf return -1, so the default position
                    // is kept. A parse failure leaves all three defaults unchanged.
                    selectedYear = years.indexOf(dateCalender[Calendar.YEAR]).takeIf { it >= 0 } ?: selectedYear
                    selectedMonth = dateCalender[Calendar.MONTH]
                    // Days are 1-based, so the 15th becomes position 14.
                    selectedDay = dateCalender[Calendar.DAY_OF_MONTH] - 1
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            yearPicker.setSelectedItemPosition(selectedYear, false)
            monthPicker.setSelectedItemPosition(selectedMonth, false)
            // The day list must be trimmed to the parsed month before the day position is set,
            // because setDayListDate resets the day picker to position 0.
            setDayListDate(false)
            dayPicker.setSelectedItemPosition(selectedDay, false)
        }
        // Both year and month decide the day count, through February and leap years, so a change
        // to either one rebuilds the day list.
        yearPicker.setOnItemSelectedListener { picker, data, position ->
            if (position != selectedYear) {
                selectedYear = position
                setDayListDate(true)
            }
        }
        monthPicker.setOnItemSelectedListener { picker, data, position ->
            if (position != selectedMonth) {
                selectedMonth = position
                setDayListDate(true)
            }
        }
        dayPicker.setOnItemSelectedListener { picker, data, position ->
            if (position != selectedDay) {
                selectedDay = position
            }
        }

        contentView.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            if (cancelListener != null) {
                cancelListener?.invoke()
            }
        }
        contentView.findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            if (confirmListener != null) {
                confirmListener?.invoke(years[yearPicker.currentItemPosition],
                    months[monthPicker.currentItemPosition],
                    days[dayPicker.currentItemPosition])
            }
        }
    }

    /**
     * Fills days with 1 up to the length of the selected month in the selected year, then moves
     * the day picker back to its first entry. Example: month 2 in year 2000 passes the 400 rule
     * and gets 28 + 1 = 29 days. Year 1900 divides by 100 but not by 400, so February stays at 28.
     */
    private fun setDayListDate(notify: Boolean) {
        val year = years[selectedYear]
        val month = months[selectedMonth]
        val day: Int
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> day = 31
            2 -> day = 28
            else -> day = 30
        }
        var deltaDay = 0
        // February has 29 days in a leap year
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            if (month == 2) deltaDay = 1
        }

        // Cleared and refilled rather than replaced, because the confirm listener reads days by
        // the day picker's position.
        days.clear()
        for (i in 1..day + deltaDay) {
            days.add(i)
        }
        dayPicker.data = days
        dayPicker.setSelectedItemPosition(0, false)
    }
}
