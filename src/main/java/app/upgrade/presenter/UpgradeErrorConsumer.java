package app.upgrade.presenter;

public final class UpgradeErrorConsumer<T> implements io.reactivex.functions.Consumer {
  public final UpgradePresenter presenter;

  public UpgradeErrorConsumer(UpgradePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object o) {
    // Forwards the failure to the view. UpgradeManager clears its running flag there.
    Throwable e = (Throwable) o;
    presenter.view.onError(e);
  }
}
