/*
 * Makes the search layout visible whenever the search box gains focus. Losing focus changes
 * nothing here.
 */
package app.city.search;

import android.view.View;
import android.widget.LinearLayout;

import com.brimemex.future.marble.R$id;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final CitySelectFragment owner;
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The layout is fetched through the fragment's cached view lookup. The null check
            // fails fast if the layout is not in the current view.
            LinearLayout search_layout = (LinearLayout) this.owner._$_findCachedViewById(R$id.search_layout);
            Intrinsics.checkNotNullExpressionValue(search_layout, "search_layout");
            search_layout.setVisibility(View.VISIBLE);
        }
    }

    public SearchFocusListener(CitySelectFragment citySelectFragment) {
        this.owner = citySelectFragment;
    }
}
