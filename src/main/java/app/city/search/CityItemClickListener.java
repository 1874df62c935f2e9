/*
 * Handles a tap on a search-result row: it hides the keyboard, takes the City at the tapped
 * position from the fragment's search adapter, and passes it to selectCity, which sets it as the
 * fragment result and pops the screen.
 */
package app.city.search;

import android.view.View;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseViewHolder2;
import app.allfuture.common.paging.City;

import kotlin.jvm.internal.Intrinsics;

public final class CityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CitySelectFragment fragment;

    public CityItemClickListener(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CitySelectFragment.dismissKeyboard(this.fragment);
        City city = (City) CitySelectFragment.getCitySearchAdapter(this.fragment).getData().get(position);
        CitySelectFragment cs = this.fragment;
        Intrinsics.checkNotNullExpressionValue(city, "city");
        CitySelectFragment.selectCity(cs, city);
    }
}
