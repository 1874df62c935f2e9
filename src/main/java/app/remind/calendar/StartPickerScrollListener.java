/*
 * Scroll check for the end wheel of TimePickerRangePickFragment. When the picked position is at or
 * before the start wheel's position, it moves this wheel to the slot just after the start and
 * shows a toast asking the user to choose the start and end dates correctly.
 */
package app.remind.calendar;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerRangePickFragment;

import app.util4.AppUtils2;

/**
 * Keeps the end position after the start position.
 */
public class StartPickerScrollListener implements WheelPicker.OnItemSelectedListener {
    public final TimePickerRangePickFragment fragment;

    public StartPickerScrollListener(TimePickerRangePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (position <= fragment.pickerStart.getCurrentItemPosition()) {
            // Example: with the start wheel at 3, picking 2 or 3 sets this wheel to 4.
            picker.setSelectedItemPosition(fragment.pickerStart.getCurrentItemPosition() + 1);
            AppUtils2.showToast("请正确选择起始和结束日期");
        }
    }
}
