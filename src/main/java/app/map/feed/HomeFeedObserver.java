/*
 * Applies pages of earlier feed data to the fragment's list. It parses each page into wrappers and
 * stores the page number. When both the page and the list are empty it shows one of three empty
 * states. Otherwise it fills or prepends rows, shifts loadingPosition by the rows added, and turns
 * up-fetching off once the last page has delivered rows.
 */
package app.map.feed;

import android.text.TextUtils;
import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import app.allfuture.common.paging.PageData;
import app.util.Logger;
import app.util.ResourceUtils;

import java.util.List;

import androidx.lifecycle.Observer;

public class HomeFeedObserver implements Observer<PageData> {
    public final BaseMapFeedFragment fragment;

    public HomeFeedObserver(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PageData feedItemPageData) {
        // Clearing the up-fetching flag first means the early returns in the empty-state branch
        // also leave it false.
        fragment.adapter.setUpFetching(false);
        // A null page skips everything except the two flag resets.
        if (feedItemPageData != null) {
            Logger.debug("HomeFeed", "history total elements = " + feedItemPageData.getTotalElements() + " total pages =" + feedItemPageData.getTotalPages());
            List<TemplateFeedWrapper<FeedItem>> feedWrappers = fragment.viewModel.parseFeedItem(feedItemPageData, false);
            fragment.specialPage = feedItemPageData.getPage();
            fragment.noData.setVisibility(View.GONE);
            // The empty state appears only when this page yields no rows and the list is also
            // empty.
            if(feedWrappers.size() == 0 && fragment.adapter != null && fragment.adapter.getItemCount() == 0) {
                String dataType = feedItemPageData.getDataType();
                fragment.noData.setVisibility(View.VISIBLE);
                // A data type of "un_open", in any case, shows the preparing image and text and
                // hides the tip.
                if ("un_open".equalsIgnoreCase(dataType)) {
                    fragment.noDataIcon.setImageResource(R.drawable.all_future_empty_view_preparing);
                    fragment.noDataDesc.setText(ResourceUtils.getString(R.string.all_future_data_preparing));
                    fragment.noDataTip.setVisibility(View.GONE);
                    return;
                }
                fragment.noDataIcon.setImageResource(R.drawable.all_future_empty_view);
                // A channel whose name equals this fixed string gets its own message and no tip.
                if (TextUtils.equals(fragment.channel.getName(), "\u5173\u6ce8")) {
                    fragment.noDataDesc.setText(ResourceUtils.getString(R.string.no_focus_data));
                    fragment.noDataTip.setVisibility(View.GONE);
                    return;
                }
                // In every other case the general no-data text and tip are shown.
                fragment.noDataDesc.setText(ResourceUtils.getString(R.string.no_future_data));
                fragment.noDataTip.setVisibility(View.VISIBLE);
                fragment.noDataTip.setText(ResourceUtils.getString(R.string.no_data_2));
                return;
            } else {
                // Rows are inserted at the top, so a recorded position moves down by their count.
                // Example: 4 with 3 new rows becomes 7.
                if (fragment.loadingPosition >= 0) {
                    int separatorPosition = fragment.loadingPosition;
                    fragment.loadingPosition = separatorPosition + feedWrappers.size();
                }
                // On first fill the list is set, a footer is added, and the view scrolls to the
                // last new row. That index is at least 0, because the empty case returned above.
                if (fragment.adapter.getItemCount() == 0) {
                    fragment.adapter.setNewData(feedWrappers);
                    fragment.adapter.addNoMoreFooter(fragment.rvFeed, R.layout.all_future_template_feed_footer);
                    fragment.rvFeed.scrollToPosition(feedWrappers.size() - 1);
                    BaseMapFeedFragment.reportFeedTime(fragment, feedWrappers.size() - 1);
                } else {
                    if (feedWrappers.size() > 0) {
                        // Later pages are inserted above the existing rows at index 0.
                        fragment.adapter.addData(0, feedWrappers);
                    }
                }
                // Example: page 3 of 3 with rows turns up-fetch off. An empty page never turns it
                // off.
                if (fragment.specialPage >= feedItemPageData.getTotalPages() && feedWrappers.size() > 0) {
                    fragment.adapter.setUpFetchEnable(false);
                }
            }
        }
        fragment.adapter.setUpFetching(false);
    }
}
