/*
 * Handles the answer to the prompt shown when a picked reminder time falls after the activity's
 * end. On confirm it stores the timestamp on the picker's item and reopens the remind dialog
 * through the picker's fragment. Cancel does nothing, and dismiss passes the listener to
 * CommonDialogConfigurator.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

import allfuture.profile.dialog.CommonDialogConfigurator;

public final class LateConfirmListener implements
    CommonDialogFragment.CommonDialogListener {

  @Override
  public void onConfirm() {
    outer.item.setTimeYearLong(timestamp);
    outer.fragment.showRemindDialog(outer.item, null);

  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onDismiss() {
    CommonDialogConfigurator.configure(this);
  }

  public final TimePickListener outer;
  public final long timestamp;

  public LateConfirmListener(TimePickListener outer, long timestamp) {
    super();
    this.outer = outer;
    this.timestamp = timestamp;
  }

}
