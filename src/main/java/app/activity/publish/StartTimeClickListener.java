/*
 * Opens a date-time picker for the start time and stores the confirmed value in
 * ActivityEditFragment. The start_time view gets the formatDate text, fragment.startTime gets the
 * formatDateTime string, and modified is set. It pairs with EndTimeClickListener on the same
 * fields.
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

public final class StartTimeClickListener implements View.OnClickListener {
	
	public final ActivityEditFragment fragment;
	
	public StartTimeClickListener(@NotNull ActivityEditFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	
	@Override
	public final void onClick(View it) {
		DateTimePickerDialog dialog = DateTimePickerDialog.Companion
				.newInstance(null, fragment.getString(R.string.activity_start_time));
		dialog.callback = new TimePickerCallback() {
			@Override
			public final void onConfirm2(int y, int m, int d, int h, int mi) {
				TextView startTime = (TextView) fragment.
						_$_findCachedViewById(R.id.start_time);
				Intrinsics.checkNotNullExpressionValue(startTime, "start_time");
				startTime.setText(ActivityEditFragment.formatDate(fragment, y, m, d, h, mi));
				fragment.startTime = ActivityEditFragment.formatDateTime(fragment, y, m, d, h, mi);
				fragment.modified = true;
				// The check is skipped until an end time exists. If DateUtils.isStartNotAfterEnd
				// fails, the error_endtime toast is shown but the new start time is still kept.
				if (!TextUtils.isEmpty(fragment.endTime) && !DateUtils
						.isStartNotAfterEnd(fragment.startTime, fragment.endTime)) {
					AppUtils2.showToast(fragment.getString(R.string.error_endtime));
				}
			}
			
			@Override
			public void onDismiss2() {
				// Dismiss and cancel only report the hidden dialog to DialogHelper.
				DialogHelper.reportHidden(this);
			}
			
			@Override
			public void onCancel2() {
				DialogHelper.reportHidden(this);
			}
		};
		// The tag differs from "end_time_picker", so both pickers are tracked separately in the
		// parent fragment manager.
		dialog.show(this.fragment.getParentFragmentManager(),
				"start_time_picker");
	}
}
