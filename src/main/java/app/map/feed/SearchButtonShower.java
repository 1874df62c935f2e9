/*
 * Callback on the map fragment that shows the search-in-current-area view on every call except
 * while firstLoad is set, then clears firstLoad.
 */
package app.map.feed;

import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchButtonShower extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        if (!fragment.getFirstLoad()) {
            TextView tv_searchInCurrentArea = (TextView) fragment._$_findCachedViewById(R.id.tv_searchInCurrentArea);
            Intrinsics.checkNotNullExpressionValue(tv_searchInCurrentArea, "tv_searchInCurrentArea");
            tv_searchInCurrentArea.setVisibility(View.VISIBLE);
        }
        // The flag is cleared after the check. Example: the first call with firstLoad true leaves
        // the view as it is and sets the flag to false, and the next call shows the view.
        fragment.setFirstLoad(false);
        return Unit.INSTANCE;
    }

    public final MapFragment fragment;

    public SearchButtonShower(MapFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
