/*
 * Empty subclass of BaseDialogFragment that adds no members or overrides.
 */
package app.miratix.base;

import app.net.request.BaseDialogFragment;

public class BaseMiraTixFragment extends BaseDialogFragment {
}
