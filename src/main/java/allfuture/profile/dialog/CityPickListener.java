/*
 * Dismisses the CitySelectDialog, then hands the city to the dialog's listener when one is set, in
 * the same order CityPickDelegate uses.
 */
package allfuture.profile.dialog;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.allfuture.common.paging.City;

public class CityPickListener implements CitySelectDialog.OnCitySelectListener {
  public final CitySelectDialog dialog;

  public CityPickListener(CitySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCitySelect(City city) {
    dialog.dismiss();
    if (dialog.listener != null) {
      dialog.listener.onCitySelect(city);
    }
  }
}
