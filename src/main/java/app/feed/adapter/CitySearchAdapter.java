/*
 * Shows city search results as a plain list, one city name per row in a fixed row layout.
 */
package app.feed.adapter;

import com.gartanex.future.marble.R;

import java.util.List;

import app.allfuture.common.paging.City;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class CitySearchAdapter extends BaseQuickAdapter {
    public CitySearchAdapter(List data) {
        super(R.layout.item_all_future_search_city_result, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        City city = (City) item;
        helper.setText(R.id.item_name, city.getName());
    }
}
