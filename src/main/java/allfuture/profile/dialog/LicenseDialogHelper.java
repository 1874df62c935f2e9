/*
 * Holds a single static acknowledge method that accepts a license dialog listener and does nothing
 * with it.
 */
package allfuture.profile.dialog;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment;

public final class LicenseDialogHelper {

  public static void acknowledge(LicenseDialogFragment.LicenseDialogListener listener) {
  }
}
