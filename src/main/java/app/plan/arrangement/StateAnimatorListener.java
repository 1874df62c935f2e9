/*
 * Tracks the host's state around an animation: state becomes 1 at the start. At the end, the views
 * are reset through PlanFragment.resetViews and then state becomes -1.
 */
package app.plan.arrangement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
    public final PlanFragment host;

    public StateAnimatorListener(PlanFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.state = 1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PlanFragment.resetViews(host);
        host.state = -1;
    }
}
