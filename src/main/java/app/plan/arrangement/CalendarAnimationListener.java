/*
 * Ends the calendar fragment's exit animation. When the animation ends, it clears the fragment's
 * animating flag and reports the outcome to the fragment's picker callback, based on the mode it
 * was built with. Mode 0 reports the chosen day, mode 1 reports a cancel, and any other mode
 * reports nothing.
 */
package app.plan.arrangement;

import android.animation.Animator;

import filter.listener.PeriodPickerListener;

public final class CalendarAnimationListener implements Animator.AnimatorListener {
    public final CalendarFragment fragment;
    public final int mode;
    public final long dateMillis;

    public CalendarAnimationListener(CalendarFragment fragment, int mode, long dateMillis) {
        this.fragment = fragment;
        this.mode = mode;
        this.dateMillis = dateMillis;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CalendarFragment fragment = this.fragment;
        // Cleared first, so the fragment can start a new animation even while the callback is
        // running.
        fragment.animating = false;
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                PeriodPickerListener callback = fragment.callback;
                if (callback != null) {
                    callback.onTimeCancel();
                }
            }
        } else {
            PeriodPickerListener callback = fragment.callback;
            if (callback != null) {
                callback.onSingleDaySelect(this.dateMillis);
            }
        }

        // Pop runs for every mode, and also when no callback is set.
        this.fragment.pop();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
