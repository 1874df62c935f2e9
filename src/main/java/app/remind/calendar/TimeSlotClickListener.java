/*
 * Click handler for one row of the selected-time list: it moves the adapter's selection to this
 * row and loads that slot's stored year, month, day, hour and minute positions into the five
 * picker wheels.
 */
package app.remind.calendar;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;

public class TimeSlotClickListener implements View.OnClickListener {
    public final int position;
    public final TimePickerMultiPickFragment.SelectedTimeAdapter adapter;

    public TimeSlotClickListener(TimePickerMultiPickFragment.SelectedTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedPosition == position) {
            return;
        }
        // The old and new positions are both redrawn so the highlight moves.
        adapter.lastPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(adapter.lastPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
        if (adapter.listener != null) {
            // The listener must be a PickerSelectListener or the cast throws; editingIndex is set
            // before the wheels move, so any wheel callback fired by these moves lands on this
            // same slot.
            TimePickerMultiPickFragment target = ((PickerSelectListener) adapter.listener).fragment;
            target.editingIndex = position;
            TimePickerMultiPickFragment.SelectedTime time = target.selectedTimes.get(target.editingIndex);
            target.pickerYear.setSelectedItemPosition(time.yearOffset);
            target.pickerMonth.setSelectedItemPosition(time.month);
            target.pickerDay.setSelectedItemPosition(time.day);
            target.pickerHour.setSelectedItemPosition(time.hour);
            target.pickerMinute.setSelectedItemPosition(time.quarterIndex);
        }
    }
}
