/*
 * Completes sign-in once the user profile has loaded, using the fragment and the AuthResult from
 * code verification. Its one-argument shape matches QuickAuthSession's success callback.
 */
package app.auth.bind;

import android.app.Activity;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult;

import app.login.phase.PhaseOneFragment;
import app.settings.AppSettings;
import app.share2.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * @描述 拉取用户信息成功后的处理
 */
public final class ProfileInitAction extends Lambda<Unit> implements Function1<UserInfo, Unit> {

  public final VerificationCodeFragment fragment;
  public final AuthResult authResult;

  public ProfileInitAction(
      VerificationCodeFragment fragment, AuthResult authResult) {
    super(1);
    this.fragment = fragment;
    this.authResult = authResult;
  }

  @Override
  public Unit invoke(UserInfo it) {
    fragment.getNavigator().dismissLoading();
    // The session id, nation code and UserSession login all come from authResult's user info; the
    // loaded profile is read only for its init flag.
    AppSettings.INSTANCE.setSessionId(
        authResult.getUserInfo().getPhone());
    AppSettings.INSTANCE.setNationCode(
        authResult.getUserInfo().getNationCode());
    UserSession.getInstance().saveAuth(authResult.getUserInfo().getNationCode(),
        authResult.getUserInfo().getPhone());
    UserSession.getInstance().login2(authResult.getUserInfo());
    // A profile that is not yet set up opens the first setup phase within this flow; otherwise the
    // activity reports RESULT_OK and closes.
    if (!it.isProfileInit()) {
      fragment.start(PhaseOneFragment.Companion.newInstance(""));
      fragment.hideSoftInput();
      return Unit.INSTANCE;
    } else {
      fragment._mActivity.setResult(Activity.RESULT_OK);
      fragment._mActivity.finish();
      return Unit.INSTANCE;
    }
  }
}
