/*
 * Handles states in a RelativeLayout: content children are set INVISIBLE while a state view is
 * added after them and later removed, and showing content restores each child's saved visibility.
 */
package app.ui.status2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RelativeStatusHandler extends ContainerStatusHandler<RelativeLayout> {
    public RelativeStatusHandler(RelativeLayout container) {
        super(container);
    }

    @Override
    public boolean hideGroup(RelativeLayout container) {
        hideChildren(container, View.INVISIBLE);
        return true;
    }

    @Override
    public boolean showGroup(RelativeLayout container) {
        restoreVisibility(container);
        return true;
    }

    @Override
    public void removeStateView(View stateView, RelativeLayout container) {
        container.removeView(stateView);
    }

    @Override
    public void addStateView(View stateView, RelativeLayout container) {
        // Existing layout params are kept; a view without any fills the container and is centred
        // in the parent.
        ViewGroup.LayoutParams lp = stateView.getLayoutParams();
        if (lp != null) {
            container.addView(stateView);
        } else {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            container.addView(stateView, rlp);
        }
    }
}
