/*
 * Listener for a common dialog on the login activity: cancelling goes on to authentication, while
 * confirming stops location updates and finishes every activity ActivityStack tracks.
 */
package app.login;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;

import allfuture.profile.dialog.CommonDialogConfigurator;
import app.city.location.LocationManager2;
import app.lifecycle.ActivityStack;

public final class LoginDialogCallback implements CommonDialogFragment.CommonDialogListener {
    public final WanMeiLoginActivity activity;

    public LoginDialogCallback(WanMeiLoginActivity wanMeiLoginActivity) {
        this.activity = wanMeiLoginActivity;
    }

    @Override
    public void onCancel() {
        // Cancel, not confirm, is the button that continues the login flow.
        this.activity.startAuth();
    }

    @Override
    public void onConfirm() {
        // Location is stopped first, then all tracked activities are finished.
        LocationManager2.getInstance().stopLocation();
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onDismiss() {
        // Dismissal is handed to CommonDialogConfigurator.configure with this listener and runs no
        // login step here.
        CommonDialogConfigurator.configure(this);
    }
}
