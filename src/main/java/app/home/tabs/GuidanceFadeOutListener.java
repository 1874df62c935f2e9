/*
 * Hides the guidance TextView of MainTabFragment only when a fade-out animation ends, so the view
 * stays in place while its alpha falls and is then passed to setVisibleOrGone with false.
 */
package app.home.tabs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class GuidanceFadeOutListener extends AnimatorListenerAdapter {
    public final MainTabFragment activity;

    @Override
    public void onAnimationEnd(Animator animation) {
        TextView guidanceView = (TextView)this.activity._$_findCachedViewById(R.id.tv_plan_guidance);
        Intrinsics.checkNotNullExpressionValue(guidanceView, "tv_plan_guidance");
        AppUtils2.setVisibleOrGone(guidanceView, false);
    }

    public GuidanceFadeOutListener(MainTabFragment activity) {
        this.activity = activity;
    }
}
