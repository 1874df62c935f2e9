package app.upgrade;

import app.net.api.UpgradeApi;
import app.upgrade.bean.UpgradeInfo;
import app.upgrade.presenter.UpgradeErrorConsumer;
import app.upgrade.presenter.UpgradePresenter;
import app.upgrade.presenter.UpgradeSuccessConsumer;
import app.upgrade.view.UpgradeStrategy;
import app.upgrade.view.UpgradeView;

import app.net.annotation.ServiceCreator;

import p0.y.c.DefaultConstructorMarker;

/**
 * Runs at most one upgrade check at a time and hands its result to the strategy given for that
 * check.
 */
public final class UpgradeManager implements UpgradeView {
  public static final Companion Companion = new Companion(null);
  public UpgradePresenter presenter;
  public boolean upgrading;
  public UpgradeStrategy strategy;

  public static final class Holder {
    public static final Holder holder = null;
    /**
     * Shared instance that DefaultUpgradeStrategy reads. It is created when Holder is first
     * loaded.
     */
    public static final UpgradeManager manager = new UpgradeManager();
  }

  public UpgradeManager() {
    presenter = new UpgradePresenter(this);
  }

  public final void startUpgradeCheck(UpgradeStrategy upgradeStrategy) {
    // A call made while a check is running is ignored, and its strategy is never called.
    if (!upgrading) {
      strategy = upgradeStrategy;
      upgrading = true;
      d1.a.p.b disposable = ServiceCreator.getInstance().create(UpgradeApi.class)
          .checkUpgrade()
          .p(d1.a.v.a.b_4)
          .m(d1.a.o.a.a.a())
          .n(new UpgradeSuccessConsumer(presenter), new UpgradeErrorConsumer(presenter), d1.a.s.b.a.b, d1.a.s.b.a.c);
      presenter.disposables.c(disposable);
    }
  }

  @Override
  public void showUpgrade(UpgradeInfo upgradeInfo) {
    // The flag and the strategy are both cleared, so the next startUpgradeCheck call is accepted
    // with a new strategy.
    upgrading = false;
    if (strategy != null) {
      strategy.handleUpgrade(upgradeInfo);
    }
    strategy = null;
  }

  @Override
  public void onError(Throwable throwable) {
    upgrading = false;
    if (strategy != null) {
      strategy.onError(throwable);
    }
    strategy = null;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
