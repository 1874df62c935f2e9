/*
 * Keeps one shared LoadingDialog; the holder class creates the helper the first time
 * HelperHolder.instance is accessed.
 */
package app.util2;

import account.login.ui.LoadingDialog;

public class LoadingDialogHelper {
    public LoadingDialog dialog;

    private LoadingDialogHelper() {

    }

    public static class HelperHolder {
        public static final LoadingDialogHelper instance = new LoadingDialogHelper();
    }

    /**
     * Clearing the reference after dismissing makes the next loginWithParams build a new dialog.
     */
    public void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
