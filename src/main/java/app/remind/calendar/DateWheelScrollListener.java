/*
 * Year-wheel listener for DateWheelFragment. It turns the wheel position into a year counted from
 * startYear and rebuilds the pickers that depend on it. When argType is 1, the month list and then
 * the day list are refreshed. Otherwise only the day picker is reloaded from
 * DateUtils.getDaysInMonth. In both cases the fragment's listener, when set, is told a date was
 * picked.
 */
package app.remind.calendar;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.DateWheelFragment;

import app.calendar.reminder.DateUtils;

import java.util.Arrays;

public class DateWheelScrollListener implements WheelPicker.OnItemSelectedListener {
    public final DateWheelFragment fragment;

    public DateWheelScrollListener(DateWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        //定位当前年
        int currentYearPickerItemPosition = fragment.startYear + position;
        //切换年,月份变化
        if (fragment.argType == 1) {
            // The months are rebuilt first, so the month position read next refers to the new
            // month list.
            fragment.updateMonths(currentYearPickerItemPosition);
            //切换年，切换月，重新定当月有多少天
            int currentMonthPickerItemPosition = fragment.pickerMonth.getCurrentItemPosition() + 1;
            fragment.updateDays(currentYearPickerItemPosition, currentMonthPickerItemPosition);
        } else {
            // Only the day wheel is refreshed here, with the month read from the current month
            // position plus one.
            fragment.pickerDay.setData(Arrays.asList(DateUtils.getDaysInMonth(currentYearPickerItemPosition, fragment.pickerMonth.getCurrentItemPosition() + 1, false)));
        }
        if (fragment.listener != null) {
            fragment.listener.onDatePicked();
        }
    }
}
