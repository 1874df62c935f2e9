/*
 * Reacts to a follow or unfollow result by flipping the host's follow button and moving the fans
 * count by one. That count is kept in the host's lastLoadTime field, and the fans-count text is
 * redrawn from it. The new state is also pushed into both flags of the shared FollowStatus
 * instance for their observers. The emitted integer is ignored; the direction comes from the
 * button's state before the flip.
 */
package app.certification;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.util4.AppUtils2;
import app.mine.follow.FollowStatus;
import app.util.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FollowStateObserver implements Observer<Integer> {

    public final PersonalFragment host;

    @Override
    public void onChanged(Integer t) {
        // toggle the button locally and keep the shown fans count in step
        if (((FollowButton) this.host._$_findCachedViewById(R.id.fb_follow)).isFollow()) {
            ((FollowButton) this.host._$_findCachedViewById(R.id.fb_follow)).setFollow(false);
            // The toast is shown only on unfollow; following changes the button and count
            // silently.
            AppUtils2.showToast(ResourceUtils.getString(com.gartanex.future.marble.R.string.shareCancle));
            // Mirrors the increment in the other branch: 120 fans becomes 119 after unfollowing,
            // and the text below is formatted from the new value.
            this.host.lastLoadTime += -1L;
            FollowStatus status = FollowStatus.getInstance();
            status.followChanged.setValue(Boolean.FALSE);
            status.followStateChanged.setValue(Boolean.FALSE);
            TextView fansCountView = (TextView) this.host._$_findCachedViewById(R.id.tv_fans_count);
            Intrinsics.checkNotNullExpressionValue(fansCountView, "tv_fans_count");
            fansCountView.setText(ResourceUtils.getFormattedString(com.gartanex.future.marble.R.string.all_future_fans_count, AppUtils2.formatCount(this.host.lastLoadTime)));
        } else {
            ((FollowButton) this.host._$_findCachedViewById(R.id.fb_follow)).setFollow(true);
            // This count was seeded from the loaded profile, so it stays off by one only until the
            // next profile load replaces it.
            this.host.lastLoadTime += 1L;
            FollowStatus status = FollowStatus.getInstance();
            status.followChanged.setValue(Boolean.TRUE);
            status.followStateChanged.setValue(Boolean.TRUE);
            TextView fansCountView = (TextView) this.host._$_findCachedViewById(R.id.tv_fans_count);
            Intrinsics.checkNotNullExpressionValue(fansCountView, "tv_fans_count");
            fansCountView.setText(ResourceUtils.getFormattedString(com.gartanex.future.marble.R.string.all_future_fans_count, AppUtils2.formatCount(this.host.lastLoadTime)));
        }

    }

    public FollowStateObserver(PersonalFragment fragment) {
        this.host = fragment;
    }
}
