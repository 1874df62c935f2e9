/*
 * Handles the cancel and confirm buttons of DateTimePickerDialog. Cancel tells the dialog's
 * callback, if one is set, and then dismisses the dialog. Confirm turns the five wheel positions
 * into year, month, day, hour and minute. When a limit mode is set, it compares that moment with
 * the current time, and a rejected choice shows a toast and leaves the dialog open. Otherwise the
 * dialog is dismissed and the callback receives the values.
 */
package allfuture.profile.dialog;

import android.view.View;

import com.gartanex.future.marble.R;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.brimemex.future.marble.R$id;

import app.util4.AppUtils2;
import app.calendar.reminder.TimeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel (action 0) and confirm (action 1) handler for DateTimePickerDialog. demands is always cast
 * to that dialog.
 */
public final class ButtonClickListener
    implements View.OnClickListener {

  /**
   * Every value is read from the wheels' current positions at click time; the dialog keeps no
   * chosen date of its own.
   */
  @Override public final void onClick(View view) {
    switch (action) {
      case 0: {
        // onCancel2 runs before dismiss, so the callback sees the dialog while it is still
        // showing.
        TimePickerCallback timePickerCallback = ((DateTimePickerDialog) demands).callback;
        if (timePickerCallback != null) {
          timePickerCallback.onCancel2();
        }

        ((DateTimePickerDialog) demands).dismiss();
        break;
      }
      case 1: {
        // With a null limitMode the time check is skipped, and confirm always dismisses and
        // reports.
        if (((DateTimePickerDialog) demands).limitMode != null) {
          // The position plus minYear gives the year, the inverse of initViews, which selects
          // position year - minYear; with minYear 1970, position 30 gives 2000.
          int year =
              ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_year)).getCurrentItemPosition()
                  + ((DateTimePickerDialog) demands).minYear;
          // Month and day positions start at zero, so one is added: position 0 means month 1 or
          // day 1.
          int month =
              1 + ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_month))
                  .getCurrentItemPosition();
          int day =
              1 + ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_day))
                  .getCurrentItemPosition();
          int hour =
              ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_hour)).getCurrentItemPosition();
          // The minute wheel lists 00 to 59 in order, so its position is the minute itself;
          // position 7 means minute 7.
          long millis =
              TimeUtils.getTimeMillis(
                  year,
                  month,
                  day,
                  hour,
                  ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_minute))
                      .getCurrentItemPosition());
          // Only the exact strings forbidPast and forbidFuture restrict the time; any other
          // non-null mode lets confirm pass.
          if (Intrinsics.areEqual(((DateTimePickerDialog) demands).limitMode, "forbidPast")) {
            if (millis < System.currentTimeMillis()) {
              AppUtils2.showToast(((DateTimePickerDialog) demands).getString(R.string.all_future_past_time_forbidden));
              // break leaves the switch before dismiss, so the dialog stays open and onConfirm2 is
              // not called.
              break;
            }
          } else if (Intrinsics.areEqual(((DateTimePickerDialog) demands).limitMode, "forbidFuture")) {
            // The mirror of the forbidPast case: a moment later than now is rejected the same way.
            if (millis > System.currentTimeMillis()) {
              AppUtils2.showToast(((DateTimePickerDialog) demands).getString(R.string.all_future_future_time_forbidden));
              break;
            }
          }
        }

        ((DateTimePickerDialog) demands).dismiss();
        TimePickerCallback timePickerCallback2 = ((DateTimePickerDialog) demands).callback;
        if (timePickerCallback2 != null) {
          // The values are recomputed with the same formulas as the check above instead of being
          // reused.
          int year =
              ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_year)).getCurrentItemPosition()
                  + ((DateTimePickerDialog) demands).minYear;
          int month =
              1 + ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_month))
                  .getCurrentItemPosition();
          int day =
              1 + ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_day))
                  .getCurrentItemPosition();
          int hour =
              ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_hour)).getCurrentItemPosition();
          timePickerCallback2.onConfirm2(
              year,
              month,
              day,
              hour,
              ((WheelPicker) ((DateTimePickerDialog) demands)._$_findCachedViewById(R$id.picker_minute))
                  .getCurrentItemPosition());
        }

        break;
      }
      default: {
        throw null;
      }
    }
  }

  /**
   * Selects the branch in onClick: 0 is cancel and 1 is confirm; any other value reaches throw
   * null, which throws a NullPointerException.
   */
  public final int action;

  public final Object demands;

  public ButtonClickListener(int index, Object extra) {
    this.action = index;
    this.demands = extra;
  }
}
