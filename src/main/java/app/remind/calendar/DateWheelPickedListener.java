/*
 * Wheel listener that does no recalculation: it only notifies the fragment's date callback, and
 * does nothing when no callback is set.
 */
package app.remind.calendar;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.DateWheelFragment;

public class DateWheelPickedListener implements WheelPicker.OnItemSelectedListener {
    public final DateWheelFragment fragment;

    public DateWheelPickedListener(final DateWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final WheelPicker picker, final Object data, final int position) {
        if (fragment.listener != null) {
            fragment.listener.onDatePicked();
        }
    }
}
