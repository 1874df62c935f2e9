/*
 * Shows each UserInfo update on MineFragment and saves it through UserManager only when no user is
 * stored, so an existing stored user is never replaced here.
 */
package app.mine;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class UserInfoObserver<T> implements Observer {
  public final MineFragment fragment$inlined;

  public UserInfoObserver(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  @Override
  public void onChanged(Object o) {
    UserInfo it = (UserInfo) o;
    MineFragment mineFragment = this.fragment$inlined;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    MineFragment.access$showUserInfo(mineFragment, it);
    UserManager userManager = UserManager.getInstance();
    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
    if (userManager.getUserInfo() == null) {
      // Saving republishes a clone on userInfoLiveData, so observers of that LiveData are called
      // again.
      UserManager.getInstance().saveUserInfo(it);
    }
  }
}
