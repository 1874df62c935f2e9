/*
 * Adds nothing to its base class; the report view model holds one instance.
 */
package app.report;

import app.net.request.BaseDialogFragment;

public final class ReportRequester extends BaseDialogFragment {
}
