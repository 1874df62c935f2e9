package app.upgrade.presenter;

import app.upgrade.view.UpgradeView;

/**
 * Ties the view to the subscriptions started for it. The view is fixed at construction.
 */
public final class UpgradePresenter {
  public final d1.a.p.a disposables;
  public final UpgradeView view;

  public UpgradePresenter(UpgradeView view) {
    super();
    this.view = view;
    this.disposables = new d1.a.p.a();
  }
}
