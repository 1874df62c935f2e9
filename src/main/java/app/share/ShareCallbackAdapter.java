/*
 * Base ShareCallback that keeps cancel silent and reports errors through toasts; subclasses may
 * override any of these.
 */
package app.share;

import com.gartanex.future.marble.R;

import app.auth.repository.LoginMethod;
import app.util4.AppUtils2;

public abstract class ShareCallbackAdapter implements ShareCallback {

    @Override
    public void onShareCancel(LoginMethod loginMethod) {
    }

    @Override
    public void onShareError(LoginMethod loginMethod, Throwable th) {
        // The toast names the login method through its label.
        AppUtils2.showFormattedToast(R.string.authFailByWay, loginMethod.label);
    }

    /**
     * SharePlatformManager.shareWithPlatform calls this when the chosen platform is not installed,
     * so the default shows the notInstall message with the platform's label.
     */
    @Override
    public void onPlatformSelected(SharePlatform sharePlatform) {
        AppUtils2.showFormattedToast(R.string.notInstall, sharePlatform.label);
    }
}
