package app.search.home;

import androidx.recyclerview.widget.RecyclerView;

import app.city.search.list.CitySearchAdapter;

import p0.y.c.Intrinsics;

/**
 * The override only checks the holder before delegating, so behaviour matches CitySearchAdapter.
 */
public final class SearchAdapter extends CitySearchAdapter {
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.e(holder, "holder");
        super.onViewAttachedToWindow(holder);
    }
}
