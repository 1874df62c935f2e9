/*
 * Toggles the net_error and no_data panels of a CelebrityChannelFragment from an Integer state: 0
 * shows the network error, 1 shows the empty-data panel, and 2 or 3 hide both. Each handled branch
 * sets both panels, so at most one is visible afterwards.
 */
package app.celebrity.channel;

import android.view.View;
import android.widget.LinearLayout;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class StateObserver implements Observer {
    public final CelebrityChannelFragment fragment;

    @Override
    public final void onChanged(Object state) {
        Integer value = (Integer) state;
        // A null state or any value outside 0 to 3 changes neither panel and leaves the previous
        // visibility in place.
        if (value != null && value == 0) {
            // Views come from the fragment's view cache, so this must run while the fragment's
            // view exists; a missing view makes the null check throw.
            LinearLayout netError = (LinearLayout) this.fragment._$_findCachedViewById(R.id.net_error);
            Intrinsics.checkNotNullExpressionValue(netError, "net_error");
            netError.setVisibility(View.VISIBLE);
            LinearLayout noData = (LinearLayout) this.fragment._$_findCachedViewById(R.id.no_data);
            Intrinsics.checkNotNullExpressionValue(noData, "no_data");
            noData.setVisibility(View.GONE);
        } else if (value != null && value == 1) {
            LinearLayout noData = (LinearLayout) this.fragment._$_findCachedViewById(R.id.no_data);
            Intrinsics.checkNotNullExpressionValue(noData, "no_data");
            noData.setVisibility(View.VISIBLE);
            LinearLayout netError = (LinearLayout) this.fragment._$_findCachedViewById(R.id.net_error);
            Intrinsics.checkNotNullExpressionValue(netError, "net_error");
            netError.setVisibility(View.GONE);
        } else if (value != null && (value == 2 || value == 3)) {
            LinearLayout noData = (LinearLayout) this.fragment._$_findCachedViewById(R.id.no_data);
            Intrinsics.checkNotNullExpressionValue(noData, "no_data");
            noData.setVisibility(View.GONE);
            LinearLayout netError = (LinearLayout) this.fragment._$_findCachedViewById(R.id.net_error);
            Intrinsics.checkNotNullExpressionValue(netError, "net_error");
            netError.setVisibility(View.GONE);
        }

    }

    public StateObserver(CelebrityChannelFragment fragment) {
        this.fragment = fragment;
    }
}
