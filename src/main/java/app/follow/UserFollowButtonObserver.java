/*
 * Handles a follow toggle at an adapter position in a FansListFragment. It finds the fb_follow
 * button there and toasts unfollow success if it was following, or follow success if not. It then
 * flips the button's state.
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

public final class UserFollowButtonObserver<T> implements Observer {
    public final FansListFragment fragment;

    @Override
    public void onChanged(Object o) {
        Integer integer = (Integer) o;
        BaseQuickAdapter adapter = ((FansListFragment) this.fragment).adapter;
        Intrinsics.checkNotNullExpressionValue(integer, "it");
        View viewByPosition = adapter.getViewByPosition(integer.intValue(), R.id.fb_follow);
        // A position with no fb_follow view found shows no toast and leaves everything unchanged.
        if (viewByPosition != null) {
            FollowButton followButton = (FollowButton) viewByPosition;
            if (followButton.isFollow()) {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
            } else {
                AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_follow_success));
            }
            // The toast above reads the state before this flip, so it names the action just taken.
            followButton.setFollow(true ^ followButton.isFollow());
        }
    }

    public UserFollowButtonObserver(FansListFragment fragment) {
        this.fragment = fragment;
    }
}
