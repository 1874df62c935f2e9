/*
 * Handles taps on the load button of a home feed entry by splicing the entry's collapsed items
 * into the adapter's data at the tapped position, or, when it holds none, asking the fragment's
 * channel feed view model for more special feed. It shares state with the fragment: it writes
 * specialFeedPos and reads specialTotalPages and nextPage.
 */
package app.home.feed;

import android.view.View;

import com.gartanex.future.marble.R;

import app.common.adapter.BaseQuickAdapter;
import app.common.adapter.BaseQuickAdapter.OnItemChildClickListener;
import app.common.adapter.BaseViewHolder2;

public final class FeedChildClickListener implements OnItemChildClickListener {

    public final HomeFeedFragment fragment;

    @Override
    public final void onItemChildClick(
        BaseQuickAdapter<?, ?> adapter,
        View view, int position
    ) {
        // The wrapper is read before the view id is checked, so position must be a valid index
        // into the adapter data for any child click.
        var wrapper = (com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper) fragment.getHomeFeedAdapter().getData().get(position);
        if (view.getId() == R.id.btn_load) {
            final var collapsed = wrapper.getCollapseItems();
            // For type 8 the tapped entry is always replaced; collapsed must be non-null here,
            // since List.addAll throws NullPointerException on a null collection.
            if (wrapper.getType() == 8) {
                // Replace the placeholder with its collapsed items
                fragment.getHomeFeedAdapter().getData().remove(position);
                fragment.getHomeFeedAdapter().getData().addAll(position, collapsed);
                fragment.getHomeFeedAdapter().notifyDataSetChanged();
            } else {
                // Recorded on the fragment whichever branch below runs.
                fragment.specialFeedPos = position;
                if (null != collapsed && collapsed.size() > 0) {
                    // With two or more special pages the load entry stays and the items are
                    // inserted in front of it: an entry at 5 with 3 items ends up at 8, after
                    // items at 5 to 7.
                    if (fragment.specialTotalPages < 2) {
                        fragment.getHomeFeedAdapter().getData().remove(position);
                    }
                    fragment.getHomeFeedAdapter().getData().addAll(position, collapsed);
                    fragment.getHomeFeedAdapter().notifyDataSetChanged();
                    // Cleared so the next tap on the same entry takes the request branch instead
                    // of inserting the items again.
                    wrapper.setCollapseItems(null);
                } else {
                    // Only the first extend source is requested, for the fragment's nextPage.
                    var sources = fragment.getChannel2().getFeeds().getExtendSources();
                    if (null != sources && sources.size() > 0) {
                        fragment.channelFeedViewModel.getChannelSpecialFeed(
                            sources.get(0),
                            fragment.buildFeedRequest(false, false, fragment.nextPage, 0)
                        );
                    }
                }
            }
        }
    }

    public FeedChildClickListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }
}
