/*
 * Click handler for the hot-city grid. It looks up fragment.hotCities at the clicked position,
 * logs the city's name, and passes that city to the fragment's listener when one is set. Unlike
 * the main list, there are no header rows to skip here.
 */
package app.remind.calendar;

import android.util.Log;
import android.view.View;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.listener.ItemClickListener;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;

public class HotCityClickListener extends ItemClickListener {
    public final CityListFragment fragment;

    public HotCityClickListener(CityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position must be a valid index into hotCities, since the lookup has no bounds check.
        Log.d("city:", "inland hot city selected: " + fragment.hotCities.get(position).getName());
        if (fragment.listener != null) {
            fragment.listener.onCitySelect(fragment.hotCities.get(position));
        }
    }
}
