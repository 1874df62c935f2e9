/*
 * Reacts to a follow or unfollow result for a feed row by flipping that row's follow flag, moving
 * its follower count by one, showing a matching toast and redrawing the row. The emitted value is
 * the row's adapter position, and the row is looked up through the owning fragment's feed adapter.
 */
package app.channel.feed;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;

import app.common.adapter.BaseQuickAdapter;
import app.scene.model.TopicItem;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class FollowStateObserver implements Observer {
    public final ChannelOptionFragment owner;

    public FollowStateObserver(ChannelOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        Integer num = (Integer) value;
        BaseQuickAdapter feedAdapter = ChannelOptionFragment.getFeedAdapter(this.owner);
        Intrinsics.checkNotNullExpressionValue(num, "it");
        TopicItem topicItem = (TopicItem) feedAdapter.getItem(num.intValue());
        Boolean bool = null;
        // With no item at the position, nothing is toggled and the method returns before any toast
        // or redraw.
        if (!(topicItem == null || topicItem == null)) {
            topicItem.setHasFollowed(!topicItem.isHasFollowed());
        }
        if (topicItem == null) {
            return;
        }
        bool = Boolean.valueOf(topicItem.isHasFollowed());
        // The flag has already been flipped, so true means the user now follows: a count of 12
        // becomes 13; had it been true before, 12 would become 11.
        if (bool) {
            topicItem.setFocusNum(topicItem.getFocusNum() + ((long) 1));
            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_follow_success));
        } else {
            topicItem.setFocusNum(topicItem.getFocusNum() - ((long) 1));
            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
        }
        ChannelOptionFragment.getFeedAdapter(this.owner).notifyItemChanged(num.intValue());
    }
}
