/*
 * Handles the two buttons of the settings fragment's logout popup. Kind 0 only dismisses the
 * popup. Kind 1 tries to log out. On success it dismisses the popup, refreshes the fragment's
 * login views, shows a success toast and starts the login activity from the host activity. On
 * failure it shows only a failure toast and leaves the popup open.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;

import app.mine.UserManager;
import app.account.safe.AllFutureSettingFragment;
import app.util4.AppUtils2;
import app.popup.BasePopupWindow;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public LogoutClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Kinds other than 0 and 1 raise a NullPointerException.
                throw null;
            }
            // The boolean from logout alone picks between the two outcomes.
            if (UserManager.getInstance().logout()) {
                BasePopupWindow basePopupWindow = ((AllFutureSettingFragment) this.owner).popupWindow;
                // popupWindow may be null, so both paths test it before dismissing.
                if (basePopupWindow != null) {
                    basePopupWindow.dismiss();
                }
                AllFutureSettingFragment.updateLoginViews((AllFutureSettingFragment) this.owner);
                AppUtils2.showFormattedToast(R.string.logoutSuccess);
                WanMeiLoginActivity.Companion launcher = WanMeiLoginActivity.Companion;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                FragmentActivity requireActivity = ((AllFutureSettingFragment) this.owner).requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                launcher.start(requireActivity);
            } else {
                AppUtils2.showFormattedToast(R.string.logoutFail);
            }
        } else {
            BasePopupWindow basePopupWindow2 = ((AllFutureSettingFragment) this.owner).popupWindow;
            if (basePopupWindow2 != null) {
                basePopupWindow2.dismiss();
            }
        }
    }
}
