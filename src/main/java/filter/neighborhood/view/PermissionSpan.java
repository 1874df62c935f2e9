/*
 * Clickable text span that, when tapped, opens a LocationDialog over the VicinityView's host
 * fragment, passing it the neighborhood_location_unenabled_desc string.
 */
package filter.neighborhood.view;

import android.text.style.ClickableSpan;
import android.view.View;

import app.locale.location.ui.LocationDialog;
import app.util.ResourceUtils;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionSpan extends ClickableSpan {
    public final VicinityView view;

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // The fragment is read at click time, so a fragment set after the span is attached is
        // still used.
        app.ui.share.BaseFragment fragment = view.getFragment();
        // If no fragment has been set on the view, the click does nothing and no dialog opens.
        if (fragment != null) {
            com.zalrotro.fragmentation.ExtraTransaction transaction = fragment.extraTransaction();
            String desc = ResourceUtils.getString(R.string.neighborhood_location_unenabled_desc);
            Intrinsics.checkNotNullExpressionValue(desc, "ResourceUtils.getString(R.str…_location_unenabled_desc)");
            transaction
                    .startDontHideSelf(new LocationDialog(desc));
        }
    }

    public PermissionSpan(VicinityView vicinityView) {
        super();
        this.view = vicinityView;
    }
}
