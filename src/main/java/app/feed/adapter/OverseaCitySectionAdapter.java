/*
 * Binds one row per Country: the country name above a nested three-column grid of its cities. Each
 * bind builds a fresh city adapter over that country's list and attaches a CityItemClickListener.
 * That listener later reads this adapter's public callback field to report the picked city.
 */
package app.feed.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.allfuture.common.paging.City;
import app.allfuture.common.paging.Country;
import app.future.view.GridSpacingDecoration;
import app.util.ResourceUtils;
import com.gartanex.future.marble.R;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

import java.util.List;

public class OverseaCitySectionAdapter extends BaseQuickAdapter {
  /**
   * Set by the owner; while it is null, city taps are ignored.
   */
  public CitySectionCallback callback;

  public OverseaCitySectionAdapter(List data) {
    super(R.layout.item_all_future_oversea_city_section, data);
  }

  @Override
  public void convert(BaseViewHolder2 helper, Object item) {
    final Country section = (Country) item;
    helper.setText(R.id.country_name, section.getCountryName());
    RecyclerView rvCities = helper.getView(R.id.rv_cities);
    rvCities.setLayoutManager(new GridLayoutManager(mContext, 3));
    // Rows are recycled, so the spacing decoration is added only on a grid's first bind; adding it
    // on every bind would stack the gaps.
    if (rvCities.getItemDecorationCount() == 0) {
      rvCities.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(10.0F)));
    }
    BaseQuickAdapter<City, BaseViewHolder2> adapter =
            new LocaleCityAdapter(R.layout.item_all_future_city_short, section.getCities());
    rvCities.setAdapter(adapter);
    adapter.setOnItemClickListener(new CityItemClickListener(this, section));
  }

  // Marker type; CityItemClickListener casts it to its concrete implementation.
  public interface CitySectionCallback {
  }
}
