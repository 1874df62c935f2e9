/*
 * Forwards a chosen city to the CitySelectDialog's own listener after dismissing the dialog. With
 * no listener set, the choice only closes the dialog.
 */
package allfuture.profile.dialog;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.allfuture.common.paging.City;

/**
 * 处理选择的代理
 */
public class CityPickDelegate implements CitySelectDialog.OnCitySelectListener {
  public final CitySelectDialog dialog;

  public CityPickDelegate(CitySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCitySelect(City city) {
    this.dialog.dismiss();
    if (this.dialog.listener != null) {
      this.dialog.listener.onCitySelect(city);
    }
  }
}
