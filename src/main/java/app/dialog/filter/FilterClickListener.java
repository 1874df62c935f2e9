package app.dialog.filter;

import android.view.View;

import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.gartanex.future.marble.R;

/**
 * The buttons of YearMonthPickerFragment: cancel (0) and the backdrop (2) close the picker as a
 * cancel; confirm (1) takes the year and month the wheels stand on (the year wheel starts at
 * startYear, the month wheel at January) and closes the picker with them.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object fragment;

    public FilterClickListener(int actionType, Object fragment) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        YearMonthPickerFragment picker = (YearMonthPickerFragment) this.fragment;
        if (this.actionType == 1) {
            picker.selectedYear = picker.startYear
                    + ((WheelPicker) picker._$_findCachedViewById(R.id.picker_year)).getCurrentItemPosition();
            picker.selectedMonth = ((WheelPicker) picker._$_findCachedViewById(R.id.picker_month)).getCurrentItemPosition() + 1;
        }
        YearMonthPickerFragment.closePicker(picker, this.actionType != 1);
    }
}
