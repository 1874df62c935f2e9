package app.dialog.filter;

import android.view.View;

import app.allfuture.common.paging.City;

import d.b.a.a.a.a.c.g.a.a.c;
import d.b.a.a.a.a.c.g.a.a.f;

public final class CityItemClickListener implements c.m {
    public final CitySearchHandler owner;

    public CityItemClickListener(CitySearchHandler citySearchHandler) {
        this.owner = citySearchHandler;
    }

    @Override
    public final void onItemClick(c<Object, f> baseQuickAdapter, View view, int i) {
        // The keyboard is hidden first. The position indexes the search adapter's current data.
        CityPickerDialog.hideKeyboard(this.owner.this$0);
        City city = (City) CityPickerDialog.getCitySearchAdapter(this.owner.this$0).getData().get(i);
        this.owner.this$0.animateDismiss(city);
    }
}
