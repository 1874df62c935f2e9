/*
 * Receives the date-time picker's result for one feed item and moves the reminder flow of its
 * RemindWebFragment forward. A confirmed time either goes to a yes/no prompt handled by
 * LateConfirmListener, or is stored on the item before showRemindDialog is called with null time
 * codes. Dismiss and cancel update the fragment's shared timePicked flag, and cancel also reports
 * tracking and clears remindPending.
 */
package app.home.feed;

import android.os.Bundle;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import allfuture.profile.dialog.TimePickerCallback;
import app.calendar.reminder.DateUtils;
import app.util.ResourceUtils;
import app.util3.Utils;

public final class TimePickListener implements
    TimePickerCallback {
  /**
   * Setting timePicked makes the following tracking calls also report the picker's itemclick
   * event.
   */
  @Override
  public void onDismiss2() {
    this.fragment.timePicked = true;

  }

  @Override
  public void onConfirm2(int year, int month, int day, int hour, int minute) {
    long timeMillis = DateUtils.getTimeMillis(
        year,
        month,
        day,
        hour,
        minute
    );
    // The check uses the newly picked timeMillis. When it is
    // past the activity's end and precision is not YEAR_LONG, the user confirms first. Otherwise
    // the time is stored and the flow continues.
    if (timeMillis > this.item.getActivityTime()
        .getEndTimeMillis() && !this.item.getActivityTime()
        .isAccuracy("YEAR_LONG")) {
      String msg = ResourceUtils
          .getString(R.string.confirm_select_remind_time);
      String yesTxt = ResourceUtils
          .getString(R.string.yes);
      String cancelTxt = ResourceUtils
          .getString(R.string.no);
      // Prompt arguments: the message under intent_param_1, no body, the "no" text under
      // intent_param_3 and the "yes" text under intent_param_4.
      CommonDialogFragment switchDialog = new CommonDialogFragment();
      Bundle arguments = Utils.newBundle("intent_param_1",
          msg, "intent_param_2",
          null);
      arguments.putString("intent_param_3",
          cancelTxt);
      arguments.putString("intent_param_4", yesTxt);
      arguments.putBoolean("intent_param_5", false);
      switchDialog.setArguments(arguments);
      LateConfirmListener listener = new LateConfirmListener(this, timeMillis);
      switchDialog.listener = listener;
      switchDialog.show(
          this.fragment.getChildFragmentManager(), "late_dialog");

    } else {
      this.item.setTimeYearLong(timeMillis);
      this.fragment.showRemindDialog(this.item, null);

    }
  }

  /**
   * Tracking runs before the flags are reset, because trackAddRemind reads timePicked.
   */
  @Override
  public void onCancel2() {
    RemindWebFragment.trackAddRemind(this.fragment, item);
    this.fragment.remindPending = false;
    this.fragment.timePicked = false;
  }

  public final RemindWebFragment fragment;
  public final FeedItem item;

  public TimePickListener(RemindWebFragment fragment, FeedItem item) {
    this.fragment = fragment;
    this.item = item;
  }

}
