/*
 * Handles states in a LinearLayout by setting content children GONE and later restoring their
 * saved visibility, and by adding the state view as a child of the container.
 */
package app.ui.status2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LinearStatusHandler extends ContainerStatusHandler<LinearLayout> {
    public LinearStatusHandler(LinearLayout container) {
        super(container);
    }

    @Override
    public boolean hideGroup(LinearLayout container) {
        // GONE rather than INVISIBLE, so the hidden children give up their space and the appended
        // state view can take the whole layout.
        hideChildren(container, View.GONE);
        return true;
    }

    @Override
    public boolean showGroup(LinearLayout container) {
        restoreVisibility(container);
        return true;
    }

    @Override
    public void removeStateView(View stateView, LinearLayout container) {
        container.removeView(stateView);
    }

    @Override
    public void addStateView(View stateView, LinearLayout container) {
        ViewGroup.LayoutParams lp = stateView.getLayoutParams();
        if (lp != null) {
            container.addView(stateView);
        } else {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llp.gravity = Gravity.CENTER;
            container.addView(stateView, llp);
        }
    }
}
