/*
 * Forwards a click to a FollowFragment by action code: 0 sets the fragment's cached include_tips
 * view to GONE, and 1 calls pop().
 */
package app.follow;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.future.marble.R;

import kotlin.jvm.internal.Intrinsics;

public final class FollowClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held as Object and cast to FollowFragment on each click.
     */
    public final Object fragment;

    /* Action 0 hides the tips banner, action 1 leaves the page. */
    @Override
    public final void onClick(View view) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                // Any other code throws, because throw null raises a NullPointerException.
                throw null;
            }
            ((FollowFragment) fragment).pop();
            return;
        }
        // With no fragment view the lookup returns null, and the check below then throws.
        ViewGroup group = (ConstraintLayout) ((FollowFragment) fragment)._$_findCachedViewById(R.id.include_tips);
        Intrinsics.checkNotNullExpressionValue(group, "include_tips");
        // Hides the tips banner.
        group.setVisibility(View.GONE);
    }

    public FollowClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }
}
