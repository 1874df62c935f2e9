/*
 * Refreshes the day wheel when the month wheel changes. The year comes from minYear plus the year
 * wheel's position, and the month is position + 1. For example, minYear 1990, year position 30 and
 * month position 1 give 2020 and month 2.
 */
package app.future.view;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView;

import java.util.Arrays;

import app.calendar.reminder.DateUtils;

public class MonthWheelListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerView datePicker;

    public MonthWheelListener(DatePickerView datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        int year = datePicker.minYear + datePicker.yearPicker.getCurrentItemPosition();
        int month = position + 1;
        // calendarType 1 delegates to updateDays; any other type loads the day list straight from
        // DateUtils.
        if (datePicker.calendarType == 1) {
            datePicker.updateDays(year, month);
        } else {
            datePicker.dayPicker.setData(Arrays.asList(DateUtils.getDaysInMonth(year, month, false)));
        }
    }
}
