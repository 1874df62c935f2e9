/*
 * Feeds a timeline list through two providers, sending TimelineItem entries to the day-header view
 * type and every other item to the activity type. The constructor passes only the item list up and
 * then calls finishInitialize, so the providers from registerItemProvider are in place before
 * binding. disableLoadMoreIfNotFullPage switches load-more off first. After a short delay it
 * checks whether the list fills the screen: if so, load-more comes back on, otherwise a
 * placeholder footer is added.
 */
package app.feed.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;

import app.feed.adapters.TemplateFeedAdapter;
import app.feed.providers.banner.ActivityItemProvider;
import app.feed.providers.banner.TimeHeaderProvider;
import app.scene.model.TimedItem;
import app.scene.model.TimelineItem;

import java.util.List;

public class TimelineFeedAdapter extends TemplateFeedAdapter {
    public TimelineFeedAdapter(List items) {
        super(items, null, null, null, null);
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ActivityItemProvider());
        mProviderDelegate.registerProvider(new TimeHeaderProvider());
    }

    /** Every item of the timeline carries its day (TimelineItem or a day header). */
    @Override
    public TimedItem getItem(int position) {
        return (TimedItem) super.getItem(position);
    }

    @Override
    public int getViewType(Object item) {
        return item instanceof TimelineItem
                ? Constant.FEED_ITEM_TYPE_WHOLE_SCENE_TIME_HEADER
                : Constant.FEED_ITEM_TYPE_WHOLE_SCENE_ACTIVITY;
    }

    @Override
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        // Load-more stays off until the delayed check decides. With no RecyclerView, no layout
        // manager, or a manager that is neither linear nor staggered, it stays off and no footer
        // is added.
        setEnableLoadMore(false);
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }

        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            // The check is posted rather than run at once, so it reads visible positions only
            // after the list has had time to lay out.
            recyclerView.postDelayed(() -> {
                if (isFullScreen(linearManager)) {
                    setEnableLoadMore(true);
                } else {
                    addPlaceHolderFooter(recyclerView, R.layout.all_future_template_feed_footer);
                }
            }, 100L);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) manager;
            recyclerView.postDelayed(() -> {
                int[] lastVisibleItemPosition = new int[staggeredManager.getSpanCount()];
                staggeredManager.findLastCompletelyVisibleItemPositions(lastVisibleItemPosition);
                // Example: if getTheBiggestNumber yields 9 for a list of 10 items, lastIndex is
                // 10, which equals getItemCount, so the footer is added. Any other value
                // re-enables load-more.
                int lastIndex = getTheBiggestNumber(lastVisibleItemPosition) + 1;
                int lastPosition = getItemCount();
                if (lastIndex != lastPosition) {
                    setEnableLoadMore(true);
                } else {
                    addPlaceHolderFooter(recyclerView, R.layout.all_future_template_feed_footer);
                }
            }, 50L);
        }
    }
}
