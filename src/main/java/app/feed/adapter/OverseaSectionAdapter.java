/*
 * Lists overseas areas as sections, each showing its name above a three-column grid of its
 * countries; a tap in a grid goes through CountryClickListener to the section callback.
 */
package app.feed.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import java.util.List;

import app.allfuture.common.paging.Area;
import app.future.view.GridSpacingDecoration;
import app.util.ResourceUtils;
import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;

/**
 * 海外
 */
public class OverseaSectionAdapter extends BaseQuickAdapter {

    /**
     * When set, this must be the CountrySelectDialog, because CountryClickListener casts it; while
     * it is null, country taps are ignored.
     */
    public SectionCallback listener;

    public OverseaSectionAdapter(List data) {
        super(R.layout.item_all_future_oversea_city_section, data);
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item) {
        Area section = (Area) item;
        helper.setText(R.id.country_name, section.getAreaName());
        RecyclerView recyclerView = helper.getView(R.id.rv_cities);
        // A new layout manager and country adapter are made on every bind, so a recycled row shows
        // only the current area's countries.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The count check keeps a recycled row from stacking another spacing decoration on each
        // bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingDecoration(ResourceUtils.dpToPxInt(10)));
        }
        BaseQuickAdapter adapter = new CountryAdapter(R.layout.item_all_future_city_short, section.getCountries());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CountryClickListener(this, section));
    }

    public interface SectionCallback {
    }
}
