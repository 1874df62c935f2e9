/*
 * Opens a date-time picker for the end time and writes the confirmed value back into
 * ActivityEditFragment. The end_time view gets the formatDate text, while fragment.endTime gets
 * the formatDateTime string and modified is set. StartTimeClickListener mirrors this flow, so the
 * two listeners share the fragment's startTime and endTime fields.
 */
package app.activity.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import app.calendar.reminder.DateUtils;
import app.util4.AppUtils2;
import allfuture.profile.dialog.DialogHelper;
import allfuture.profile.dialog.TimePickerCallback;
import allfuture.profile.dialog.DateTimePickerDialog;

public final class EndTimeClickListener implements View.OnClickListener {
	
	public final ActivityEditFragment fragment;
	
	public EndTimeClickListener(@NotNull ActivityEditFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	
	@Override
	public final void onClick(View it) {
		DateTimePickerDialog dialog = DateTimePickerDialog.Companion.newInstance(null, fragment.getString(R.string.activity_end_time));
		dialog.callback = new TimePickerCallback() {
			@Override
			public final void onConfirm2(int y, int m, int d, int h, int mi) {
				TextView endTime = (TextView) fragment._$_findCachedViewById(R.id.end_time);
				Intrinsics.checkNotNullExpressionValue(endTime, "end_time");
				endTime.setText(ActivityEditFragment.formatDate(fragment, y, m, d, h, mi));
				fragment.endTime = ActivityEditFragment.formatDateTime(fragment, y, m, d, h, mi);
				fragment.modified = true;
				// The order check runs only when a start time exists, so picking the end time
				// first never warns. When DateUtils.isStartNotAfterEnd fails, the toast is shown
				// but the new end time stays stored.
				if (!TextUtils.isEmpty(fragment.startTime) && !DateUtils.isStartNotAfterEnd(fragment.startTime, fragment.endTime))
					AppUtils2.showToast(fragment.getString(R.string.error_endtime));
			}
			
			@Override
			public void onDismiss2() {
				// Dismiss and cancel both only report the hidden dialog to DialogHelper and leave
				// the fragment untouched.
				DialogHelper.reportHidden(this);
			}
			
			@Override
			public void onCancel2() {
				DialogHelper.reportHidden(this);
			}
		};
		dialog.show(this.fragment.getParentFragmentManager(), "end_time_picker");
	}
}
