/*
 * Handles taps in the city picker's history and hot list. The tapped position indexes the owning
 * dialog's cityHistoryAdapter data, and the City found there goes to the dialog's animateDismiss.
 */
package app.dialog.filter;

import android.view.View;

import app.allfuture.common.paging.City;

import app.common.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CityHotItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CityPickerDialog owner;

    public CityHotItemClickListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        CityPickerDialog dialog = this.owner;
        BaseQuickAdapter historyAdapter = dialog.cityHistoryAdapter;
        // With no adapter set, the tap ends in UninitializedPropertyAccessException rather than a
        // NullPointerException.
        if (historyAdapter != null) {
            City city = (City) historyAdapter.getData().get(i);
            dialog.animateDismiss(city);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cityHistoryHotAdapter");
        throw null;
    }
}
