/*
 * Applies an observed Boolean follow state to the FollowButton in the row at the fragment's
 * clickedPosition. Branch 1 always looks in the follow adapter. Branch 0 looks in the recommend
 * adapter when noFollowShown is set and in the follow adapter otherwise. When that row has no
 * fb_follow view, the value is dropped and no button changes.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.follow.FollowListFragment;
import app.common.adapter.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FollowListStateObserver<T> implements Observer {
    // selects which of the bundled handlers runs
    public final int branch;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        // The cast is unchecked; a null value fails only at the not-null check, and only once a
        // button view has been found.
        Boolean bool = (Boolean) value;
        View viewByPosition;
        int branch = this.branch;
        FollowButton followButton;
        if (branch != 0) {
            if (branch != 1) {
                // An unknown branch raises a NullPointerException.
                throw null;
            }
            // Unlike branch 0, this branch ignores noFollowShown and does not guard the adapter
            // for null.
            View viewByPosition2 = ((FollowListFragment) this.target).getFollowAdapter().getViewByPosition(((FollowListFragment) this.target).clickedPosition, R.id.fb_follow);
            if (viewByPosition2 != null) {
                followButton = (FollowButton) viewByPosition2;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                followButton.setFollow(bool.booleanValue());
            }
        } else if (((FollowListFragment) this.target).noFollowShown) {
            BaseQuickAdapter recommendAdapter = ((FollowListFragment) this.target).recommendAdapter;
            // recommendAdapter is assigned later; reading it before then throws the
            // uninitialized-property exception instead of a plain NullPointerException.
            if (recommendAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                throw null;
            }
            // clickedPosition must already point at the tapped row, since it alone picks which
            // button is updated.
            viewByPosition = recommendAdapter.getViewByPosition(((FollowListFragment) this.target).clickedPosition, R.id.fb_follow);
            if (viewByPosition != null) {
                followButton = (FollowButton) viewByPosition;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                followButton.setFollow(bool.booleanValue());
            }
        } else {
            BaseQuickAdapter followAdapter = ((FollowListFragment) this.target).getFollowAdapter();
            if (followAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            viewByPosition = followAdapter.getViewByPosition(((FollowListFragment) this.target).clickedPosition, R.id.fb_follow);
            if (viewByPosition != null) {
                followButton = (FollowButton) viewByPosition;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                followButton.setFollow(bool.booleanValue());
            }
        }
    }

    public FollowListStateObserver(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
