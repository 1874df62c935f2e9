/*
 * Scroll check for the start wheel of TimePickerRangePickFragment. When the picked position
 * reaches or passes the end wheel's position, it moves this wheel to the slot just before the end
 * and shows a toast asking the user to choose the start and end dates correctly.
 */
package app.remind.calendar;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.TimePickerRangePickFragment;

import app.util4.AppUtils2;

/**
 * Keeps the start position before the end position.
 */
public class EndPickerScrollListener implements WheelPicker.OnItemSelectedListener {

    public final TimePickerRangePickFragment fragment;

    public EndPickerScrollListener(TimePickerRangePickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (position >= fragment.pickerEnd.getCurrentItemPosition()) {
            // Example: with the end wheel at 5, picking 5 or 6 sets this wheel to 4.
            picker.setSelectedItemPosition(fragment.pickerEnd.getCurrentItemPosition() - 1);
            AppUtils2.showToast("请正确选择起始和结束日期");
        }
    }
}
