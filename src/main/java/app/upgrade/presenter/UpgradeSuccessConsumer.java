/*
 * Unwraps the data of a successful upgrade response as an UpgradeInfo and passes it to the
 * presenter's view.
 */
package app.upgrade.presenter;

import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean;

import app.upgrade.bean.UpgradeInfo;

public final class UpgradeSuccessConsumer<T> implements io.reactivex.functions.Consumer {
  public final UpgradePresenter presenter;

  public UpgradeSuccessConsumer(UpgradePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object response) {
    NetBaseBean bean = (NetBaseBean) response;
    // Null data is passed on as is, and DefaultUpgradeStrategy then clears the saved offer.
    presenter.view.showUpgrade((UpgradeInfo) bean.getData());
  }
}
