/*
 * Reacts to an emitted list position by flipping the followed flag of the search-result item
 * there. It moves the follow count one step in the same direction, shows the matching toast and
 * redraws that row.
 */
package app.channel.search;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;

import app.scene.model.TopicItem;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

public final class FollowStateObserver<T> implements Observer {

    public final ChannelSearchFragment host;

    @Override
    public void onChanged(Object value) {
        Integer position = (Integer) value;
        TopicItem item = (TopicItem) host.getResultAdapter().getItem(position);
        if (item != null) {
            item.setHasFollowed(!item.isHasFollowed());
        }
        // Example: an item with followed false and count 10 becomes followed with count 11 and
        // shows the success toast; the next emission for it gives 10 and the unfollow toast.
        if ((item != null && item.isHasFollowed())) {
            item.setFocusNum(item.getFocusNum() + 1);
            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_follow_success));
        } else if (item != null) {
            item.setFocusNum(item.getFocusNum() - 1);
            AppUtils2.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success));
        }
        // Runs even when no item was found, so the row at that position is still redrawn.
        host.getResultAdapter().notifyItemChanged(position);

    }

    public FollowStateObserver(ChannelSearchFragment host) {
        this.host = host;
    }

}
