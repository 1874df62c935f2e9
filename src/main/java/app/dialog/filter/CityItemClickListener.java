/*
 * Handles taps in the city search results. The keyboard is hidden through the owning
 * CityPickerDialog first, then the City at the tapped position of its search adapter is handed to
 * animateDismiss.
 */
package app.dialog.filter;

import android.view.View;

import app.allfuture.common.paging.City;

import app.common.adapter.BaseQuickAdapter;

public final class CityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CityPickerDialog owner;

    public CityItemClickListener(CityPickerDialog citySearchHandler) {
        this.owner = citySearchHandler;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        CityPickerDialog.hideKeyboard(this.owner);
        City city = (City) CityPickerDialog.getCitySearchAdapter(this.owner).getData().get(i);
        this.owner.animateDismiss(city);
    }
}
