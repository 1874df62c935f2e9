/*
 * Runs when loading the user profile fails after sign-in. It closes the loading dialog, clears the
 * stored user info by saving null, and shows a toast. Its no-argument shape matches
 * QuickAuthSession's error callback.
 */
package app.auth.bind;

import app.mine.UserManager;
import app.util4.AppUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * @描述 拉取用户信息失败后的处理
 */
public final class ProfileFetchFailedAction extends Lambda<Unit> implements Function0<Unit> {

  public final VerificationCodeFragment fragment;

  public ProfileFetchFailedAction(VerificationCodeFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke() {
    fragment.getNavigator().dismissLoading();
    UserManager.getInstance().saveUserInfo(null);
    AppUtils2.showToast("登录成功但拉取个人信息失败！");
    return Unit.INSTANCE;
  }
}
