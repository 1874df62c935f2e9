package app.dialog.filter;

import android.view.View;

import app.allfuture.common.paging.City;

import app.common.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CityHotItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CityPickerDialog this$0;

    public CityHotItemClickListener(CityPickerDialog cityFilterFragment) {
        this.this$0 = cityFilterFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        CityPickerDialog cityFilterFragment = this.this$0;
        // cityHistoryHotAdapter must be set before any tap. Unlike search results, this path
        // leaves the keyboard alone.
        BaseQuickAdapter baseQuickAdapter2 = cityFilterFragment.cityHistoryAdapter;
        if (baseQuickAdapter2 != null) {
            City city = (City) baseQuickAdapter2.getData().get(i);
            cityFilterFragment.animateDismiss(city);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
        throw null;
    }
}
