package allfuture.profile.dialog;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.allfuture.common.paging.City;

public class CityItemClickListener implements d.b.a.a.a.a.c.g.a.a.c.m {
  public final CitySelectDialog dialog;

  public CityItemClickListener(CitySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
    // k() runs before the item is read. Items come from shortAdapter, not the search list.
    dialog.k();
    City item = (City) dialog.shortAdapter.getData().get(position);
    if (dialog.listener != null) {
      dialog.listener.onCitySelect(item);
    }
  }
}
