/*
 * Opens the picker for the reminder's type when the time field is tapped. Type 1 gets a
 * date-and-time dialog; types 2 and 3 get a date-only dialog. Both report back to the form
 * fragment, whose onConfirm2 shows the value and sets remindTime. Any other type opens nothing.
 */
package app.remind2;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.DatePickerDialog;

import allfuture.profile.dialog.DateTimePickerDialog;

public final class RemindTimeClickListener implements View.OnClickListener {
    public final RemindFormFragment fragment;

    @Override
    public final void onClick(View it) {
        if (fragment.remindType == 1) {
            DateTimePickerDialog instance = DateTimePickerDialog.Factory.newInstance$default(DateTimePickerDialog.Companion, null, null, 3);
            instance.show(fragment.getParentFragmentManager(), "timePicker");
            // The form itself is the callback, so the picked values go straight into onConfirm2.
            instance.callback = fragment;
        } else if (fragment.remindType == 2 || fragment.remindType == 3) {
            DatePickerDialog datePickerDialog = new DatePickerDialog();
            datePickerDialog.show(fragment.getParentFragmentManager(), "datePicker");
            // The date dialog also reports to the form, and onConfirm2 turns the picked date into
            // the next yearly occurrence.
            datePickerDialog.pickerListener = fragment;
        }
    }

    public RemindTimeClickListener(RemindFormFragment fragment) {

        this.fragment = fragment;

    }
}
