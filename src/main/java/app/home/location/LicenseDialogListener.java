/*
 * Handles the answers to the account license dialog shown from HomeFragment. Refusing reports the
 * choice and calls ActivityStack.finishAll. Agreeing reports it, syncs the account with the
 * configured app id, shows the tuition mask and saves the user's new sync state.
 */
package app.home.location;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomTabLayout;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import allfuture.profile.dialog.LicenseDialogHelper;
import app.config.ThirdPartyKeys;
import app.lifecycle.ActivityStack;
import app.mine.UserManager;
import app.future.tuition.ui.TuitionManager;
import app.page.Analytics;

public final class LicenseDialogListener implements LicenseDialogFragment.Callback {

    public final HomeFragment fragment;
    public final UserInfo userInfo;

    public LicenseDialogListener(HomeFragment fragment, UserInfo userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void onCancel() {
        Analysis analysis = Analytics.newAnalysis();
        analysis.setPageName("accountpopup");
        analysis.setActionType("disagreeclick");
        Analytics.INSTANCE.report(analysis);
        // Called after the report, so the disagree event is logged before finishAll runs.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onConfirm() {
        Analysis analysis = Analytics.newAnalysis();
        analysis.setPageName("accountpopup");
        analysis.setActionType("agreeclick");
        Analytics.INSTANCE.report(analysis);
        fragment.locationViewModel.getValue()
            .syncAccount(ThirdPartyKeys.INSTANCE.wmAppId);
        // The tuition mask is shown over the home fragment's tab layout.
        TuitionManager.instance.showTuitionMask(this.fragment._mActivity,
            (CustomTabLayout) fragment._$_findCachedViewById(R.id.tab_layout));
        // The sync state is set on the same userInfo object before it is saved, so the stored copy
        // holds the value 2.
        userInfo.setWanmeiSyncState(2);
        UserManager.getInstance().saveUserInfo(userInfo);
    }

    @Override
    public void onDismiss() {
        // Every dismissal is passed to LicenseDialogHelper.acknowledge along with this listener.
        LicenseDialogHelper.acknowledge(this);
    }
}
