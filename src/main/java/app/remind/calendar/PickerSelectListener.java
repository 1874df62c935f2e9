/*
 * Carries the picker fragment as the adapter's selection listener; TimeSlotClickListener casts the
 * listener to this class to reach the fragment.
 */
package app.remind.calendar;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerMultiPickFragment;

public class PickerSelectListener implements TimePickerMultiPickFragment.SelectedTimeAdapter.SelectionListener {
    public final TimePickerMultiPickFragment fragment;

    public PickerSelectListener(TimePickerMultiPickFragment fragment) {
        this.fragment = fragment;
    }

}
