/*
 * Handles states inside a ConstraintLayout: content children are set INVISIBLE while a state view
 * shows, their saved visibility is restored afterwards, and each state view is added to and
 * removed from the container itself.
 */
package app.ui.status2;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintStatusHandler extends ContainerStatusHandler<ConstraintLayout> {
    public ConstraintStatusHandler(ConstraintLayout container) {
        super(container);
    }

    @Override
    public boolean hideGroup(ConstraintLayout container) {
        hideChildren(container, View.INVISIBLE);
        return true;
    }

    @Override
    public boolean showGroup(ConstraintLayout container) {
        restoreVisibility(container);
        return true;
    }

    @Override
    public void removeStateView(View stateView, ConstraintLayout container) {
        container.removeView(stateView);
    }

    @Override
    public void addStateView(View stateView, ConstraintLayout container) {
        // A view that already has layout params is added with them unchanged; one without gets
        // full-size params constrained to the parent on all four sides.
        ViewGroup.LayoutParams lp = stateView.getLayoutParams();
        if (lp != null) {
            container.addView(stateView);
        } else {
            ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // constraints attached to the parent (id 0)
            clp.leftToLeft = 0;
            clp.topToTop = 0;
            clp.rightToRight = 0;
            clp.bottomToBottom = 0;
            container.addView(stateView, clp);
        }
    }
}
