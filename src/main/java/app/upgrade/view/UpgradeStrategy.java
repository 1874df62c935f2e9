/*
 * Receives the result of one upgrade check from UpgradeManager: either the offer or the error.
 */
package app.upgrade.view;

import app.upgrade.bean.UpgradeInfo;

public interface UpgradeStrategy {
  void handleUpgrade(UpgradeInfo upgrade);
  void onError(Throwable throwable);
}
