/*
 * Decides whether to open the upgrade screen for an offer, using the last offer saved in
 * preferences and the flag that ignore() sets. A forced offer always opens the screen, and a null
 * offer erases the saved one. A first offer, or one that is newer by version or has a different
 * createTime, replaces the saved offer and clears the flag, then opens the screen if window is
 * set. An identical offer with window set opens it only while the flag is unset.
 */
package app.upgrade.view;

import java.util.Objects;

import app.upgrade.UpgradeManager;
import app.upgrade.bean.UpgradeInfo;

import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.other.upgrade.UpgradeActivity;

import app.util6.CommonUtils;

public final class DefaultUpgradeStrategy implements UpgradeStrategy {

  @Override
  public void handleUpgrade(UpgradeInfo upgrade) {
    if (upgrade != null) {
      if (upgrade.isForce()) {
        UpgradeActivity.Companion.start(MyApplication.context, upgrade);
      } else {
        UpgradeManager.Holder holder1 = UpgradeManager.Holder.holder;
        UpgradeManager upgradeManager = UpgradeManager.Holder.manager;
        UpgradeInfo oldUpgrade = (UpgradeInfo) CommonUtils.getPrefObject("app_upgrade", "app_upgrade_info");
        boolean needReset = oldUpgrade == null;
        if (!needReset) {
          String upgradeVersion = upgrade.getTargetVersion();
          String oldUpgradeVersion = oldUpgrade.getTargetVersion();
          // Both versions are padded with -1 to the same number of dotted parts, so 2.1 against
          // 2.1.0 becomes 2.1.-1 against 2.1.0, and the extra 0 counts as newer.
          int upgradeVersionDigit = upgradeVersion.split("\\.").length;
          int oldUpgradeVersionDigit = oldUpgradeVersion.split("\\.").length;
          //补齐版本号位数，缺少的位用-1填充
          if (upgradeVersionDigit > oldUpgradeVersionDigit){
            String fillString = new StringBuilder(oldUpgradeVersion).toString();
            for (int i = 0,len = upgradeVersionDigit - oldUpgradeVersionDigit;i < len ;i++){
              fillString = new StringBuilder().append(fillString).append(".").append(-1).toString();
            }
            oldUpgradeVersion = fillString;
          }else if(upgradeVersionDigit < oldUpgradeVersionDigit){
            String fillString = new StringBuilder(upgradeVersion).toString();
            for (int i = 0,len = oldUpgradeVersionDigit - upgradeVersionDigit;i < len ;i++){
              fillString = new StringBuilder().append(fillString).append(".").append(-1).toString();
            }
            upgradeVersion = fillString;
          }

          String[] upgradeStrArray = upgradeVersion.split("\\.");
          String[] oldUpgradeStrArray = oldUpgradeVersion.split("\\.");
          // newer becomes 1 when the first part that differs is greater in the new version than the
          // matching old part. A part that is not an int ends the loop, and newer keeps its value.
          int newer = 0;
          try{
            // Parts are compared left to right, and the first unequal part decides: 2.10 against
            // 2.9 counts as newer because 10 > 9 as ints.
            for (int i = 0; i < upgradeStrArray.length; i++) {
              if (Integer.parseInt(upgradeStrArray[i]) > Integer.parseInt(oldUpgradeStrArray[i])) {
                newer = 1;
                break;
              } else if (Integer.parseInt(upgradeStrArray[i]) < Integer.parseInt(oldUpgradeStrArray[i])) {
                break;
              }
            }
          }catch(Exception e){

          }
          if (newer > 0 || !Objects.equals(oldUpgrade.getCreateTime(), upgrade.getCreateTime())) {
            needReset = true;
          }else if(!Objects.equals(oldUpgrade.getTargetVersion(), upgrade.getTargetVersion())) {
            return;
          }else{
            if (!CommonUtils.getPrefBoolean("app_upgrade", "app_ignore", false) && upgrade.isWindow()) {
              UpgradeActivity.Companion.start(MyApplication.context, upgrade);
            }
            return;
          }
        }
        // Saving the offer and clearing the flag makes it the baseline for the next check and lets
        // it show until the user ignores it.
        if (needReset) {
          CommonUtils.putSerializable("app_upgrade", "app_upgrade_info", upgrade);
          CommonUtils.putPrefBoolean("app_upgrade", "app_ignore", false);
          if (upgrade.isWindow()) {
            UpgradeActivity.Companion.start(MyApplication.context, upgrade);
          }
        }
      }
    } else {
      UpgradeManager.Holder holder = UpgradeManager.Holder.holder;
      UpgradeManager upgradeManager = UpgradeManager.Holder.manager;
      CommonUtils.removePref("app_upgrade", "app_upgrade_info");
    }
  }

  @Override
  public void onError(Throwable throwable) {

  }
}
