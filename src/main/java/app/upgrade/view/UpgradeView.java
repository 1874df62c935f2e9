/*
 * Callbacks through which the upgrade consumers deliver a check's offer or error.
 */
package app.upgrade.view;

import app.upgrade.bean.UpgradeInfo;

public interface UpgradeView {
  void showUpgrade(UpgradeInfo upgradeInfo);

  void onError(Throwable throwable);
}
