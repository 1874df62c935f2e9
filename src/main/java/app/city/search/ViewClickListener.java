/*
 * Routes clicks from the city screen's controls by a type code fixed at construction. Type 0
 * clears the search and pops the fragment. Type 1 reports a citysearch closeclick event and then
 * clears the search. Type 2 reports a locate resetclick event and opens the LocationDialog with
 * the location-disabled description.
 */
package app.city.search;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.page.Analytics;
import app.page.JsonPair;
import app.locale.location.ui.LocationDialog;
import app.util.ResourceUtils;

import com.zalrotro.fragmentation.ExtraTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 are handled.
     */
    public final int type;
    /**
     * Must be a CitySelectFragment for every handled type, or the cast throws ClassCastException.
     */
    public final Object owner;

    public ViewClickListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                final CitySelectFragment fragment = (CitySelectFragment) this.owner;
                CitySelectFragment.clearSearch(fragment);
                // The search is cleared first, so the keyboard is hidden and focus dropped before
                // the fragment is popped.
                fragment.pop();
                return;
            }
            case 1: {
                final CitySelectFragment fragment = (CitySelectFragment) this.owner;
                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                if (!("citysearch".length() == 0)) {
                    final Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("citysearch");
                    analysis.setActionType("closeclick");
                    Analytics.report(analysis);
                }
                CitySelectFragment.clearSearch(fragment);
                return;
            }
            case 2: {
                final CitySelectFragment fragment = (CitySelectFragment) this.owner;
                Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
                if (!("locate".length() == 0)) {
                    final Analysis analysis = Analytics.newAnalysis();
                    analysis.setPageName("locate");
                    analysis.setActionType("resetclick");
                    Analytics.report(analysis);
                }
                final ExtraTransaction transaction = fragment.extraTransaction();
                final String desc = ResourceUtils.getString(R.string.home_location_unenabled_desc);
                Intrinsics.checkNotNullExpressionValue(desc, "ResUtils.getString(R.str\u2026_location_unenabled_desc)");
                transaction.startDontHideSelf(new LocationDialog(desc));
                return;
            }
            default: {
                // Any other type throws NullPointerException from the throw of null.
                throw null;
            }
        }
    }
}
