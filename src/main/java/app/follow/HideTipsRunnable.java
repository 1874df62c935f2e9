/*
 * Posted by ShowTipsAction with a five-second delay, it reaches the fragment through that action
 * and sets the tips banner to GONE.
 */
package app.follow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class HideTipsRunnable implements Runnable {
    public final FollowFragment.ShowTipsAction showTipsAction;

    @Override
    public final void run() {
        // The lookup gives null once the fragment has no view, so a run after the view is gone
        // does nothing.
        if ((ConstraintLayout) this.showTipsAction.fragment._$_findCachedViewById(R.id.include_tips) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) this.showTipsAction.fragment._$_findCachedViewById(R.id.include_tips);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "include_tips");
            constraintLayout.setVisibility(View.GONE);
        }
    }

    public HideTipsRunnable(FollowFragment.ShowTipsAction showTipsAction) {
        this.showTipsAction = showTipsAction;
    }
}
