/*
 * Dismisses the CitySelectDialog when a row in its shortAdapter list is tapped, then passes the
 * City in that row to the dialog's listener if one is set.
 */
package allfuture.profile.dialog;

import android.view.View;
import app.common.adapter.BaseQuickAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.allfuture.common.paging.City;

public class CityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  public final CitySelectDialog dialog;

  public CityItemClickListener(CitySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    dialog.dismiss();
    // The City is taken from the dialog's shortAdapter by position, not from the adapter argument.
    City item = (City) dialog.shortAdapter.getData().get(position);
    if (dialog.listener != null) {
      dialog.listener.onCitySelect(item);
    }
  }
}
