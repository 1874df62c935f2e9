/*
 * Lists cities in a layout the caller chooses, marking any city whose isLocale flag is set with a
 * highlight text colour and a location icon before its name.
 */
package app.feed.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import java.util.List;

import app.allfuture.common.paging.City;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

public class LocaleCityAdapter extends BaseQuickAdapter {

    public LocaleCityAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        City city = (City) item;
        helper.setText(R.id.city_name, city.getName());

        if (city.isLocale()) {
            helper.setTextColor(R.id.city_name, ResourceUtils.getColor2(R.color.color_3975f6));
            TextView cityTv = helper.getView(R.id.city_name);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.all_future_location_full_green);
            // The drawable's intrinsic size is used, so no bounds need setting; the icon sits in
            // the left slot with 4dp of padding.
            cityTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            cityTv.setCompoundDrawablePadding(ResourceUtils.dpToPxInt(4));
        } else {
            helper.setTextColor(R.id.city_name, ResourceUtils.getColor2(R.color.color_666666));
            TextView cityTv = helper.getView(R.id.city_name);
            // Rows are recycled, so the icon must be cleared here, or a plain city could keep the
            // icon left by an earlier locale row.
            cityTv.setCompoundDrawables(null, null, null, null);
        }
    }
}
