/*
 * Result-list adapter that adds only a non-null check on holder before handing attach events to
 * the inherited adapter.
 */
package app.search.home;

import androidx.recyclerview.widget.RecyclerView;

import app.city.search.list.CitySearchAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAdapter extends CitySearchAdapter {
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
    }
}
