package com.brimemex.future.marble.moudle.allFuture.common.dialog;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.DatePickerView;
import com.haibin.calendarview.Calendar;

import allfuture.profile.dialog.BaseDialogFragment;
import allfuture.profile.dialog.TimePickerCallback;

/**
 * The date picker of a birthday or anniversary: DatePickerView's year, month and day wheels
 * (1900 to 2099) with cancel and confirm. Confirm hands the picked date, at 00:00, to
 * pickerListener.onConfirm2; cancel calls onCancel2.
 */
public class DatePickerDialog extends BaseDialogFragment {

    public TimePickerCallback pickerListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_all_future_date_picker;
    }

    @Override
    public void loadOptions() {
        DatePickerView picker = requireView().findViewById(R.id.datePickerView);
        picker.minYear = 1900;
        picker.maxYear = 2099;
        picker.initPickers();
        requireView().findViewById(R.id.cancel).setOnClickListener(v -> {
            dismissDialog();
            if (pickerListener != null) {
                pickerListener.onCancel2();
            }
        });
        requireView().findViewById(R.id.confirm).setOnClickListener(v -> {
            Calendar date = picker.getSelectedCalendar();
            dismissDialog();
            if (pickerListener != null) {
                pickerListener.onConfirm2(date.getYear(), date.getMonth(), date.getDay(), 0, 0);
            }
        });
    }
}
