/*
 * Links the upgrade view to the request consumers and collects their subscriptions in one
 * composite so they can be disposed together.
 */
package app.upgrade.presenter;

import app.upgrade.view.UpgradeView;

public final class UpgradePresenter {
  public final io.reactivex.disposables.CompositeDisposable disposables;
  public final UpgradeView view;

  public UpgradePresenter(UpgradeView view) {
    super();
    this.view = view;
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }
}
