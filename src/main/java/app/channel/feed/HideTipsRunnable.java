/*
 * Hides the one-time tips banner of the fragment reached through the given refresh observer; it is
 * posted with a delay when the banner is shown.
 */
package app.channel.feed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HideTipsRunnable implements Runnable {
    public final ListRefreshObserver observer;

    public HideTipsRunnable(ListRefreshObserver listRefreshObserver) {
        this.observer = listRefreshObserver;
    }

    @Override
    public final void run() {
        // The cached lookup is checked first; if it returns null at run time, the runnable does
        // nothing.
        if (((ConstraintLayout) this.observer.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.include_tips)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) this.observer.owner._$_findCachedViewById(com.gartanex.future.marble.R.id.include_tips);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "include_tips");
            constraintLayout.setVisibility(View.GONE);
        }
    }
}
