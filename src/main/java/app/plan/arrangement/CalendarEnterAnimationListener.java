package app.plan.arrangement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the calendar's enter animation: animating is cleared, so a tap may start the exit one.
 */
public final class CalendarEnterAnimationListener extends AnimatorListenerAdapter {
    public final CalendarFragment fragment;

    public CalendarEnterAnimationListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animating = false;
    }
}
