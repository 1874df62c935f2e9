/*
 * Runs once per home fragment, on the first load. If the account sync state is not 2, it shows the
 * license dialog asking to create or merge the account. Otherwise it shows the tuition mask over
 * the tab layout. The first-load flag is set before either branch, so later runs do nothing, even
 * if the dialog is dismissed.
 */
package app.home.location;

import android.os.Bundle;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomTabLayout;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.zalrotro.fragmentation.SupportActivity;

import app.mine.UserManager;
import app.future.tuition.ui.TuitionManager;
import app.util3.Utils;

public final class LicenseDialogRunnable implements Runnable {
    public final HomeFragment fragment;

    public LicenseDialogRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        if (!this.fragment.isFirstLoad()) {
            // Setting the flag first makes this a one-shot, even when this runnable is posted
            // again.
            this.fragment.setFirstLoad(true);
            UserManager userManager = UserManager.getInstance();
            UserInfo userInfo = userManager.getUserInfo();
            // Ask the user to create or merge the account unless it is already synced
            if (userInfo.getWanmeiSyncState() != 2) {
                String title = this.fragment.getString(R.string.tip);
                // State 0 picks the create message; any other state that is not 2, such as 1,
                // picks the merge message.
                int i = userInfo.getWanmeiSyncState() == 0 ? R.string.wanmei_account_create : R.string.wanmei_account_merge;
                String positive = this.fragment.getString(R.string.accept);
                String negative = this.fragment.getString(R.string.reject);
                LicenseDialogListener listener = new LicenseDialogListener(this.fragment, userInfo);
                LicenseDialogFragment licenseDialogFragment = new LicenseDialogFragment();
                // The dialog reads positional keys: 1 is the title, 2 is left null, 3 is the
                // reject label, 4 is the accept label, 5 is true and 6 is the message resource id.
                Bundle args = Utils.newBundle("intent_param_1", title, "intent_param_2", null);
                args.putString("intent_param_3", negative);
                args.putString("intent_param_4", positive);
                args.putBoolean("intent_param_5", true);
                args.putInt("intent_param_6", i);
                licenseDialogFragment.setArguments(args);
                // The listener is set on the field rather than in the bundle, so it holds the
                // fragment and user info directly.
                licenseDialogFragment.listener = listener;
                licenseDialogFragment.show(this.fragment.getParentFragmentManager(), "license");
                // Returning here means the tuition mask is shown only when the account is already
                // synced.
                return;
            }
            TuitionManager tuitionManager = TuitionManager.instance;
            SupportActivity _mActivity = this.fragment._mActivity;
            CustomTabLayout tab_layout = (CustomTabLayout) this.fragment._$_findCachedViewById(R$id.tab_layout);
            tuitionManager.showTuitionMask(_mActivity, tab_layout);
        }
    }
}
