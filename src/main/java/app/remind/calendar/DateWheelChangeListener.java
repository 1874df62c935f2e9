/*
 * Month wheel listener that turns the chosen position into a year and a one-based month. It
 * rebuilds the day wheel for that month, then notifies the fragment's optional date callback.
 */
package app.remind.calendar;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.DateWheelFragment;

import app.calendar.reminder.DateUtils;

import java.util.Arrays;

public class DateWheelChangeListener implements WheelPicker.OnItemSelectedListener {
    public final DateWheelFragment fragment;

    public DateWheelChangeListener(final DateWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final WheelPicker picker, final Object data, final int position) {
        // The year is startYear plus the year wheel's position; the month position is zero-based,
        // so 0 gives month 1 and 11 gives month 12.
        int year = this.fragment.startYear + fragment.pickerYear.getCurrentItemPosition();
        int month = position + 1;

        // With argType 1 the fragment rebuilds the days itself; for any other type the day list
        // comes from DateUtils, with false as the third argument.
        if (fragment.argType == 1) {
            fragment.updateDays(year, month);
        } else {
            fragment.pickerDay.setData(Arrays.asList(DateUtils.getDaysInMonth(year, month, false)));
        }
        if (fragment.listener != null) {
            fragment.listener.onDatePicked();
        }
    }
}
