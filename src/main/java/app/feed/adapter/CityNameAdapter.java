/*
 * Binds city rows in a sectioned list, showing the name of the city each CityItem wraps; the
 * caller supplies both the row layout and the header layout.
 */
package app.feed.adapter;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.CityItem;

import java.util.List;

import app.base.adapter.BaseSectionAdapter;
import app.common.adapter.BaseViewHolder2;

public class CityNameAdapter extends BaseSectionAdapter {

    public CityNameAdapter(int layoutResId, int headerResId, List data) {
        super(layoutResId, headerResId, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        CityItem cityItem = (CityItem) item;
        helper.setText(R.id.city_name, cityItem.t.getName());
    }
}
