/*
 * Click handler for the main city list. It looks the item up in fragment.items at the clicked
 * position. Each item carries an isHeader flag and its city in t. For a non-header item it logs
 * the name and hands that city to the fragment's listener, when one is set.
 */
package app.remind.calendar;

import android.util.Log;
import android.view.View;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;

/**
 * Passes the clicked city, skipping section headers, to the fragment's listener.
 */
public class CityItemClickListener extends ItemClickListener {
    public final CityListFragment fragment;

    public CityItemClickListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes fragment.items directly, so that list has to stay in the same order as
        // the adapter's rows.
        if (!fragment.items.get(position).isHeader) {
            Log.d("city:", "inland city selected: " + fragment.items.get(position).t.getName());
            // With no listener set, the click is only logged.
            if (fragment.listener != null) {
                fragment.listener.onCitySelect(fragment.items.get(position).t);
            }
        }
    }
}
