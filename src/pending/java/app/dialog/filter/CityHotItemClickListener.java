package app.dialog.filter;

import android.view.View;

import app.allfuture.common.paging.City;

import d.b.a.a.a.a.c.g.a.a.c;
import d.b.a.a.a.a.c.g.a.a.f;

import kotlin.jvm.internal.Intrinsics;

public final class CityHotItemClickListener implements c.m {
    public final CityPickerDialog this$0;

    public CityHotItemClickListener(CityPickerDialog cityFilterFragment) {
        this.this$0 = cityFilterFragment;
    }

    @Override
    public final void onItemClick(c<Object, f> baseQuickAdapter, View view, int i) {
        CityPickerDialog cityFilterFragment = this.this$0;
        // cityHistoryHotAdapter must be set before any tap. Unlike search results, this path
        // leaves the keyboard alone.
        c baseQuickAdapter2 = cityFilterFragment.cityHistoryHotAdapter;
        if (baseQuickAdapter2 != null) {
            City city = (City) baseQuickAdapter2.getData().get(i);
            cityFilterFragment.animateDismiss(city);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
        throw null;
    }
}
