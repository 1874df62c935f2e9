/*
 * Declares a dialog fragment type that adds nothing to its base class.
 */
package app.remind;

import app.net.request.BaseDialogFragment;

public class RemindDialog extends BaseDialogFragment {
}
