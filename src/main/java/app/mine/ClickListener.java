/*
 * Routes a click on a MineFragment owner by kind. Kind 0 is the username: a signed-out user goes
 * to login, otherwise a name click is reported and the personal page is pushed. Kind 1 pushes the
 * settings fragment. Any other kind throws a NullPointerException, because throwing null does so.
 */
package app.mine;

import android.view.View;

import app.certification.PersonalFragment;
import app.account.safe.AllFutureSettingFragment;

/**
 * Click handler of {@link MineFragment}: 0 opens login or the personal page, 1 opens the settings.
 */
public final class ClickListener implements View.OnClickListener {
  public final int kind;
  /**
   * Held as Object and cast to MineFragment in both handled kinds, so an owner of another type
   * fails on click.
   */
  public final Object owner;

  @Override
  public final void onClick(View it) {
    switch(kind) {
      case 0: {
        if(((MineFragment) owner).userInfo == null) {
          MineFragment.goLogin((MineFragment) owner);
        } else {
          MineFragment.report("myself", "nameclick");
          PersonalFragment personalFragment =
              PersonalFragment.Companion.newInstance(null);
          ((MineFragment) owner)._mActivity.start(personalFragment);
        }
        return;
      }
      case 1: {
        MineFragment.startFragment((MineFragment) owner, new AllFutureSettingFragment());
        return;
      }
      default: {
        throw null;
      }
    }
  }

  public ClickListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }
}
