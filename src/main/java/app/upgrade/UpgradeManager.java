/*
 * Runs one upgrade check at a time against the server and hands the answer to the strategy passed
 * in. startUpgradeCheck fetches on an IO thread, and the result comes back on the main thread
 * through the success or error consumer to the presenter, whose view is this manager. showUpgrade
 * or onError then clears the busy flag and the strategy.
 */
package app.upgrade;

import app.net.api.UpgradeApi;
import app.upgrade.bean.UpgradeInfo;
import app.upgrade.presenter.UpgradeErrorConsumer;
import app.upgrade.presenter.UpgradePresenter;
import app.upgrade.presenter.UpgradeSuccessConsumer;
import app.upgrade.view.UpgradeStrategy;
import app.upgrade.view.UpgradeView;

import app.net.annotation.ServiceCreator;
import app.util6.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpgradeManager implements UpgradeView {
  public static final Companion Companion = new Companion(null);
  public UpgradePresenter presenter;
  /**
   * True from the start of a request until its result or error arrives; calls made in the meantime
   * are dropped, not queued, and their strategy is never called.
   */
  public boolean upgrading;
  public UpgradeStrategy strategy;

  /**
   * The JVM builds manager once, when Holder is first touched; this is how callers reach the
   * shared instance.
   */
  public static final class Holder {
    public static final Holder holder = null;
    public static final UpgradeManager manager = new UpgradeManager();
  }

  public UpgradeManager() {
    presenter = new UpgradePresenter(this);
  }

  public final void startUpgradeCheck(UpgradeStrategy upgradeStrategy) {
    if (!upgrading) {
      strategy = upgradeStrategy;
      upgrading = true;
      Disposable disposable = ServiceCreator.getInstance().create(UpgradeApi.class)
          .checkUpgrade()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new UpgradeSuccessConsumer(presenter), new UpgradeErrorConsumer(presenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
      // Keeping the subscription in the presenter's composite lets it be disposed together with
      // the others.
      presenter.disposables.add(disposable);
    }
  }

  /**
   * Records that the user closed the offered upgrade. DefaultUpgradeStrategy then shows the same
   * offer again only after a newer one has reset the flag.
   */
  public final void ignore() {
    CommonUtils.putPrefBoolean("app_upgrade", "app_ignore", true);
  }

  @Override
  public void showUpgrade(UpgradeInfo upgradeInfo) {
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
