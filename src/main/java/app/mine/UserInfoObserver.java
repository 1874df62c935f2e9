package app.mine;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import p0.y.c.j;

import x0.o.w;

public final class UserInfoObserver<T> implements w {
  public final MineFragment fragment$inlined;

  public UserInfoObserver(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  @Override
  public void onChanged(Object o) {
    UserInfo it = (UserInfo) o;
    MineFragment mineFragment = this.fragment$inlined;
    j.d(it, "it");
    // The fragment is updated first; the manager is seeded only when it has no stored user.
    MineFragment.onUserInfoChanged(mineFragment, it);
    UserManager userManager = UserManager.getInstance();
    j.d(userManager, "UserManager.getInstance()");
    // getUserInfo may load from storage, so an existing saved user is never overwritten here.
    if (userManager.getUserInfo() == null) {
      UserManager.getInstance().saveUserInfo(it);
    }
  }
}
