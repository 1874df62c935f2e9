/*
 * Focus listener on the city picker's search field that makes the owning dialog's search_layout
 * visible, found through the dialog's view cache.
 */
package app.dialog.filter;

import android.view.View;
import android.widget.LinearLayout;

import com.brimemex.future.marble.R$id;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final CityPickerDialog owner;

    public SearchFocusListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The search layout is shown only when focus is gained. Losing focus leaves
        // it visible.
        if (hasFocus) {
            LinearLayout linearLayout = (LinearLayout) this.owner._$_findCachedViewById(R$id.search_layout);
            // The check throws if the lookup returns null, rather than skipping the update.
            Intrinsics.checkNotNullExpressionValue(linearLayout, "search_layout");
            linearLayout.setVisibility(View.VISIBLE);
        }
    }
}
