/*
 * Handles every click on the settings screen with one class, choosing the action by the index set
 * at construction. Each branch casts owner to AllFutureSettingFragment and either pops it, pushes
 * a page, starts the login activity, or calls one of its static dialog helpers. Some branches
 * first report a "set" click event.
 */
package app.account.safe;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;

import app.config2.AppConfig;
import app.login.phase.PhaseOneFragment;
import app.mine.UserManager;
import app.page.Analytics;
import app.page.JsonPair;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
  /**
   * Only 0 to 7 are handled, matching the numbers set in initView; any other value throws on
   * click.
   */
  public final int index;
  /**
   * Typed Object but cast in every branch, so an owner that is not an AllFutureSettingFragment
   * fails with ClassCastException on the first click.
   */
  public final Object owner;

  public SettingClickListener(int index, Object owner) {
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (this.index) {
      case 0:
        ((AllFutureSettingFragment)this.owner).pop();
        return;
      case 1:
        {
          Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
          if (!("set".length() == 0)) {
            Analysis analysis = Analytics.newAnalysis();
            analysis.setPageName("set");
            analysis.setActionType("accountclick");
            Analytics.INSTANCE.report(analysis);
          }
          UserManager userManager = UserManager.getInstance();
          Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
          // Tests only for a stored user, not isLoggedIn. A stored user without a phone still
          // opens AccountSafeFragment, and with no user the login activity starts.
          if (userManager.getUserInfo() != null) {
            ((AllFutureSettingFragment)this.owner).startPage(new AccountSafeFragment());
          } else {
            WanMeiLoginActivity.Companion companion = WanMeiLoginActivity.Companion;
            FragmentActivity requireActivity = ((AllFutureSettingFragment)this.owner).requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            companion.start(requireActivity);
          }
          return;
        }
      case 2:
        Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
        if (!("set".length() == 0)) {
          Analysis analysis = Analytics.newAnalysis();
          analysis.setPageName("set");
          analysis.setActionType("allfutureclick");
          Analytics.INSTANCE.report(analysis);
        }
        ((AllFutureSettingFragment)this.owner).startPage(new AboutFragment());
        return;
      case 3:
        ((AllFutureSettingFragment)this.owner).startPage(new KidsInfoFragment());
        return;
      case 4:
        Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
        if (!("set".length() == 0)) {
          Analysis analysis = Analytics.newAnalysis();
          analysis.setPageName("set");
          analysis.setActionType("quitclick");
          Analytics.INSTANCE.report(analysis);
        }
        AllFutureSettingFragment.showLogoutPopup((AllFutureSettingFragment)this.owner);
        return;
      case 5:
        // The login row starts the login activity directly and reports no event, unlike the
        // account row.
        WanMeiLoginActivity.Companion companion = WanMeiLoginActivity.Companion;
        FragmentActivity requireActivity = ((AllFutureSettingFragment)this.owner).requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        companion.start(requireActivity);
        return;
      case 6:
        Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
        if (!("set".length() == 0)) {
          Analysis analysis = Analytics.newAnalysis();
          analysis.setPageName("set");
          analysis.setActionType("cacheclick");
          Analytics.INSTANCE.report(analysis);
        }
        AllFutureSettingFragment.showClearCacheDialog((AllFutureSettingFragment)this.owner);
        return;
      case 7:
        // The flag is set before PhaseOneFragment is created, so the new page sees the value true.
        AppConfig.enabled = true;
        ((AllFutureSettingFragment)this.owner).start(PhaseOneFragment.Companion.newInstance(""));
        return;
      default:
        // throw null raises a NullPointerException for any index outside 0 to 7.
        throw null;
    }
  }
}
