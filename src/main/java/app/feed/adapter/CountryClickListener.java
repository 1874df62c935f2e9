/*
 * One instance is made for each bound area section, so the position reported by a grid indexes
 * that area's own country list.
 */
package app.feed.adapter;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

import app.allfuture.common.paging.Area;
import app.allfuture.common.paging.Country;
import app.common.adapter.BaseQuickAdapter;

/**
 * Passes a tapped country to the dialog that owns the section list, then dismisses the dialog.
 */
public class CountryClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final OverseaSectionAdapter adapter;
    public final Area section;

    public CountryClickListener(OverseaSectionAdapter adapter, Area section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While the section adapter has no callback, a tap does nothing at all, not even
        // dismissing the dialog.
        OverseaSectionAdapter.SectionCallback listener = this.adapter.listener;
        if (listener != null) {
            Country country = section.getCountries().get(position);
            // The callback must be a CountrySelectDialog, or this cast throws ClassCastException.
            CountrySelectDialog dialog = (CountrySelectDialog) listener;
            if (dialog.selectListener != null) {
                dialog.selectListener.onSelected(country, -1);
            }
            // The dialog closes even when it has no select listener.
            dialog.dismiss();
        }
    }
}
