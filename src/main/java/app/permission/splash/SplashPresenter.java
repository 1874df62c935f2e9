/*
 * A subclass of BaseDialogFragment that adds no members of its own.
 */
package app.permission.splash;

import app.net.request.BaseDialogFragment;

public final class SplashPresenter extends BaseDialogFragment {
}
