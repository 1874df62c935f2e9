/*
 * Year-wheel handler: rebuilds the day wheel for startYear plus the chosen position and the
 * current month, even when no slot is being edited, then stores the position as the yearOffset of
 * the slot at editingIndex and redraws that row.
 */
package app.remind.calendar;

import app.calendar.reminder.DateUtils;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;

import java.util.Arrays;

public class YearWheelListener implements WheelPicker.OnItemSelectedListener {
    public final TimePickerMultiPickFragment fragment;

    public YearWheelListener(TimePickerMultiPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WheelPicker p, Object data, int position) {
        // Example: startYear 2020, position 3 and month position 1 give the days for 2023, month
        // 2.
        fragment.pickerDay.setData(Arrays.asList(DateUtils.getDaysInMonth(fragment.startYear + position,
                fragment.pickerMonth.getCurrentItemPosition() + 1, true)
        ));
        if (fragment.editingIndex >= 0 && fragment.editingIndex < fragment.selectedTimes.size()) {
            fragment.selectedTimes.get(fragment.editingIndex).yearOffset = position;
            fragment.selectedAdapter.notifyItemChanged(fragment.editingIndex);
        }
    }
}
