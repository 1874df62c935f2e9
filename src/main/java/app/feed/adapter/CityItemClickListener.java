/*
 * Turns a tap on a city cell inside one country section into a city-selection event. The chosen
 * City goes to the listener of the fragment behind the section adapter's callback. Nothing happens
 * when either the callback or that listener is null.
 */
package app.feed.adapter;

import android.view.View;

import app.allfuture.common.paging.City;
import app.allfuture.common.paging.Country;
import app.remind.calendar.CityAdapterCallbackListener;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;
import app.common.adapter.BaseQuickAdapter;

public class CityItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  public final OverseaCitySectionAdapter adapter;
  public final Country section;

  public CityItemClickListener(OverseaCitySectionAdapter adapter, Country section) {
    this.adapter = adapter;
    this.section = section;
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
    OverseaCitySectionAdapter.CitySectionCallback callback = adapter.callback;
    if (callback != null) {
      // The position indexes the same list that was handed to the inner city adapter, so rows and
      // cities line up. The callback must be a CityAdapterCallbackListener, or the cast below
      // fails.
      City data = section.getCities().get(position);
      // the callback is a CityAdapterCallbackListener; forward to its dialog's listener
      CitySelectDialog.OnCitySelectListener listener = ((CityAdapterCallbackListener) callback).fragment.listener;
      if (listener != null) {
        listener.onCitySelect(data);
      }
    }
  }
}
