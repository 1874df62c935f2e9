/*
 * Handles states in a FrameLayout: content children go INVISIBLE while a state view shows, and the
 * state view is added to and removed from the container directly.
 */
package app.ui.status2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FrameStatusHandler extends ContainerStatusHandler<FrameLayout> {

    public FrameStatusHandler(FrameLayout container) {
        super(container);
    }

    @Override
    public boolean hideGroup(FrameLayout container) {
        super.hideChildren(container, View.INVISIBLE);
        return true;
    }

    @Override
    public boolean showGroup(FrameLayout container) {
        super.restoreVisibility(container);
        return true;
    }

    @Override
    public void removeStateView(View stateView, FrameLayout container) {
        container.removeView(stateView);
    }

    @Override
    public void addStateView(View stateView, FrameLayout container) {
        ViewGroup.LayoutParams lp = stateView.getLayoutParams();
        if (lp != null) {
            // Index 0 puts the state view first among the children, so the FrameLayout draws it
            // beneath every child that comes after it.
            container.addView(stateView, 0);
        } else {
            // A view without params fills the container and is centred.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flp.gravity = Gravity.CENTER;
            container.addView(stateView, 0, flp);
        }
    }
}
