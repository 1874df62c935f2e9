/*
 * Forwards an error from the upgrade request to the presenter's view; in UpgradeManager this ends
 * the check.
 */
package app.upgrade.presenter;

public final class UpgradeErrorConsumer<T> implements io.reactivex.functions.Consumer {
  public final UpgradePresenter presenter;

  public UpgradeErrorConsumer(UpgradePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object error) {
    Throwable e = (Throwable) error;
    presenter.view.onError(e);
  }
}
