/*
 * Refreshes the dependent wheels when the year wheel changes. The year is minYear plus the
 * selected position; for example, minYear 1900 at position 124 gives 2024.
 */
package app.future.view;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView;

import java.util.Arrays;

import app.calendar.reminder.DateUtils;

public class YearWheelListener implements WheelPicker.OnItemSelectedListener {

    public final DatePickerView datePicker;

    public YearWheelListener(DatePickerView datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        int year = datePicker.minYear + position;
        // calendarType 1 rebuilds the months first and then reads the month wheel's position for
        // updateDays, so the days follow the month list for the new year. Other types read the
        // current month position directly.
        if (datePicker.calendarType == 1) {
            datePicker.updateMonths(year);
            datePicker.updateDays(year, datePicker.monthPicker.getCurrentItemPosition() + 1);
        } else {
            datePicker.dayPicker.setData(Arrays.asList(DateUtils.getDaysInMonth(year, datePicker.monthPicker.getCurrentItemPosition() + 1, false)));
        }
    }
}
