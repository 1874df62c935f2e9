/*
 * Exposes one static configure method that takes a CommonDialogFragment listener; its body
 * performs no action.
 */
package allfuture.profile.dialog;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

public final class CommonDialogConfigurator {
  public static void configure(final CommonDialogFragment.CommonDialogListener dialogListener) {
  }
}
