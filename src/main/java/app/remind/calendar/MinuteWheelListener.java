/*
 * Minute-wheel handler for the multi-time picker: the chosen position is stored as the
 * quarterIndex of the slot at editingIndex, and that adapter row is redrawn.
 */
package app.remind.calendar;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;

public class MinuteWheelListener implements WheelPicker.OnItemSelectedListener {
    public final TimePickerMultiPickFragment fragment;

    public MinuteWheelListener(TimePickerMultiPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WheelPicker p, Object data, int quarterIndex) {
        // A negative or out-of-range editingIndex turns the selection into a no-op.
        if (fragment.editingIndex >= 0 && fragment.editingIndex < fragment.selectedTimes.size()) {
            fragment.selectedTimes.get(fragment.editingIndex).quarterIndex = quarterIndex;
            fragment.selectedAdapter.notifyItemChanged(fragment.editingIndex);
        }
    }
}
