package unnamed;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.R$id;

import java.util.Arrays;

import allfuture.profile.dialog.DateTimePickerDialog;
import app.calendar.reminder.TimeUtils;

/**
 * Wheel listener of DateTimePickerDialog: wheel 0 (year) and 1 (month) rebuild the day wheel for the
 * chosen month; the day, hour and minute wheels (2 to 4) are read only on confirm.
 */
public final class PickerSelectListener implements WheelPicker.OnItemSelectedListener {
    public final int wheel;
    public final DateTimePickerDialog dialog;

    public PickerSelectListener(int wheel, DateTimePickerDialog dialog) {
        this.wheel = wheel;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (wheel != 0 && wheel != 1) {
            return;
        }
        int year = dialog.minYear + ((WheelPicker) dialog._$_findCachedViewById(R$id.picker_year)).getCurrentItemPosition();
        int month = 1 + ((WheelPicker) dialog._$_findCachedViewById(R$id.picker_month)).getCurrentItemPosition();
        WheelPicker dayPicker = (WheelPicker) dialog._$_findCachedViewById(R$id.picker_day);
        String[] days = TimeUtils.getDays(year, month, true);
        if (dayPicker.getCurrentItemPosition() >= days.length) {
            dayPicker.setSelectedItemPosition(days.length - 1, false);
        }
        dayPicker.setData(Arrays.asList(days));
    }
}
