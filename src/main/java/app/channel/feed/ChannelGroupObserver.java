package app.channel.feed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.scene.model.ChannelGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the fragment's channel groups with each emitted list. With at least one group, it
 * starts a fresh feed load for the default group.
 */
public final class ChannelGroupObserver implements Observer {
    public final ChannelOptionFragment owner;

    public ChannelGroupObserver(ChannelOptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;
        this.owner.channelGroups.clear();
        List groups = this.owner.channelGroups;
        Intrinsics.checkNotNullExpressionValue(list, "it");
        groups.addAll(list);
        RecyclerView.Adapter adapter = this.owner.channelGroupAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // With no groups, nothing is requested. The default position must index into
            // the new list, and page is reset to 1 before the request.
            if (this.owner.channelGroups.size() > 0) {
                this.owner.page = 1;
                this.owner.currentChannelGroup = (ChannelGroup) this.owner.channelGroups.get(this.owner.getDefaultPosition());
                ChannelOptionFragment.requestFeeds(this.owner, true);
            }
        } else {
            // Throws when the group adapter was never assigned.
            Intrinsics.throwUninitializedPropertyAccessException("mChannelGroupAdapter");
            throw null;
        }
    }
}
