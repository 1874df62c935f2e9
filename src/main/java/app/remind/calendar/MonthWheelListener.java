/*
 * Month-wheel handler: rebuilds the day wheel for the selected year and month, even when no slot
 * is being edited, then stores the month position in the edited slot and redraws that row.
 */
package app.remind.calendar;

import app.calendar.reminder.DateUtils;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;

import java.util.Arrays;

public class MonthWheelListener implements WheelPicker.OnItemSelectedListener {
    public final TimePickerMultiPickFragment fragment;

    public MonthWheelListener(TimePickerMultiPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WheelPicker p, Object data, int position) {
        // Month positions are 0-based, so 1 is added; with startYear 2020, year position 1 and
        // month position 1, this asks for the days of 2021, month 2.
        fragment.pickerDay.setData(Arrays.asList(DateUtils.getDaysInMonth(
                fragment.pickerYear.getCurrentItemPosition() + fragment.startYear, position + 1, true)
        ));
        if (fragment.editingIndex >= 0 && fragment.editingIndex < fragment.selectedTimes.size()) {
            fragment.selectedTimes.get(fragment.editingIndex).month = position;
            fragment.selectedAdapter.notifyItemChanged(fragment.editingIndex);
        }
    }
}
