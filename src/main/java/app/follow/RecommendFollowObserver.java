/*
 * Reacts to a follow toggle at an adapter position in a FollowListFragment. When the no-follow
 * view is shown it uses the recommend adapter, otherwise the follow adapter. The fb_follow button
 * at that position picks the toast from its state before the change: unfollow success when
 * following, follow success when not. It then flips that state.
 */
package app.follow;

import android.view.View;

import androidx.lifecycle.Observer;

import app.common.adapter.BaseQuickAdapter;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFollowObserver<T> implements Observer {
    public final FollowListFragment fragment;

    @Override
    public void onChanged(Object o) {
        Integer integer = (Integer) o;
        if (((FollowListFragment) this.fragment).noFollowShown) {
            BaseQuickAdapter recommendAdapter = ((FollowListFragment) this.fragment).recommendAdapter;
            // While noFollowShown is true the recommend adapter must already be set; otherwise
            // this throws UninitializedPropertyAccessException.
            if (recommendAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recommendAdapter");
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(integer, "it");
            View viewByPosition = recommendAdapter.getViewByPosition(integer.intValue(), R.id.fb_follow);
            // When no fb_follow view is found for the position, no toast is shown and nothing
            // changes.
            if (viewByPosition != null) {
                FollowButton followButton = (FollowButton) viewByPosition;
                if (followButton.isFollow()) {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
                } else {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_follow_success));
                }
                // Example: a button showing following gives the unfollow toast and ends up not
                // following.
                followButton.setFollow(true ^ followButton.isFollow());
                return;
            }
            return;
        }
        BaseQuickAdapter requireFollowAdapter = ((FollowListFragment) this.fragment).getFollowAdapter();
        Intrinsics.checkNotNullExpressionValue(integer, "it");
        View viewByPosition2 = requireFollowAdapter.getViewByPosition(integer.intValue(), R.id.fb_follow);
        // Same lookup and toggle as above, done on the follow adapter.
        if (viewByPosition2 != null) {
            FollowButton followButton2 = (FollowButton) viewByPosition2;
            if (followButton2.isFollow()) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
            } else {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_follow_success));
            }
            followButton2.setFollow(true ^ followButton2.isFollow());
        }
    }

    public RecommendFollowObserver(FollowListFragment fragment) {
        this.fragment = fragment;
    }
}
