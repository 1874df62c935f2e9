/*
 * Shows country names in a layout the caller chooses, always in the same grey colour.
 * OverseaSectionAdapter uses it for the country grid inside each area section.
 */
package app.feed.adapter;

import com.gartanex.future.marble.R;

import java.util.List;

import app.allfuture.common.paging.Country;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class CountryAdapter extends BaseQuickAdapter {

    public CountryAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        Country city = (Country) item;
        helper.setText(R.id.city_name, city.getCountryName());
        helper.setTextColor(R.id.city_name, ResourceUtils.getColor2(R.color.color_666666));
    }
}
