/*
 * Observer that updates a VicinityView each time a location string is emitted, including repeated
 * values. It writes the prefix followed by the location into tv_location, clears that view's
 * compound drawables and makes rv_distance visible.
 */
package filter.neighborhood.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util3.Utils;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class PermissionObserver implements Observer<String> {
    public final VicinityView view;
    public final String prefix;

    @Override
    public void onChanged(String locationStr) {
        Logger.debug("wky_permission", "NeighborhoodVicinityView 权限开启");
        // Both tv_location lookups go through the view's id cache, so the second fetch returns the
        // same TextView.
        TextView locationView = (TextView)this.view._$_findCachedViewById(R.id.tv_location);
        // A null locationStr is appended by StringBuilder as the text null after the prefix.
        locationView.setText(Utils.newStringBuilderForView(locationView, "tv_location").append(this.prefix).append(locationStr).toString());
        locationView = (TextView)this.view._$_findCachedViewById(R.id.tv_location);
        // Passing null for all four sides removes every compound drawable, so only the text
        // remains.
        locationView.setCompoundDrawables(null, null, null, null);
        RecyclerView distanceList = (RecyclerView)this.view._$_findCachedViewById(R.id.rv_distance);
        Intrinsics.checkNotNullExpressionValue(distanceList, "rv_distance");
        // The list appears once any location arrives.
        distanceList.setVisibility(View.VISIBLE);
    }

    public PermissionObserver(VicinityView view, String prefix) {
        this.view = view;
        this.prefix = prefix;
    }
}
