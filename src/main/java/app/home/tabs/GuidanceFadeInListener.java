/*
 * Ties the guidance TextView of MainTabFragment to a fade-in animator, so the delayed hide is
 * counted from the moment the fade-in finishes rather than from when it starts.
 */
package app.home.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fade-in listener for tv_plan_guidance. It shows the view when the animation starts and schedules
 * hideGuidanceRunnable once it ends.
 */
public final class GuidanceFadeInListener extends AnimatorListenerAdapter {
    public final MainTabFragment activity;
    /**
     * Pause before hideGuidanceRunnable runs, in milliseconds after the fade-in ends; e.g. 2000
     * keeps the text fully shown for two seconds.
     */
    public final long delayMillis;

    /**
     * Posting on the view queues the runnable on the UI thread.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((TextView)this.activity._$_findCachedViewById(R.id.tv_plan_guidance)).postDelayed(this.activity.hideGuidanceRunnable, this.delayMillis);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        TextView guidanceView = (TextView)this.activity._$_findCachedViewById(R.id.tv_plan_guidance);
        Intrinsics.checkNotNullExpressionValue(guidanceView, "tv_plan_guidance");
        // Shown before the first frame so the rising alpha is visible.
        AppUtils2.setVisibleOrGone(guidanceView, true);
    }

    public GuidanceFadeInListener(MainTabFragment activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }
}
