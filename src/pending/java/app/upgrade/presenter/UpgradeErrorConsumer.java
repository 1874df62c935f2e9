package app.upgrade.presenter;

public final class UpgradeErrorConsumer<T> implements d1.a.r.c {
  public final UpgradePresenter presenter;

  public UpgradeErrorConsumer(UpgradePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void a(Object o) {
    // Forwards the failure to the view. UpgradeManager clears its running flag there.
    Throwable e = (Throwable) o;
    presenter.view.onError(e);
  }
}
