/*
 * Handles taps on the load button of a collapsed placeholder row in the feed list. In auto-load
 * layouts the placeholder is swapped for its stored collapsed rows. Otherwise the stored rows are
 * inserted once. When none are stored, a special-feed request is sent for the first extend source.
 * It reads and writes the fragment's adapter, loadingPosition, specialTotalPages and feedPage.
 */
package app.map.feed;

import android.view.View;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.map.ui.BaseMapFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;

import app.common.adapter.BaseQuickAdapter;

import java.util.List;

public class CollapseLoadClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final BaseMapFeedFragment fragment;

    public CollapseLoadClickListener(BaseMapFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The wrapper comes from the fragment's own adapter, not the adapter argument. The cast is
        // unchecked.
        TemplateFeedWrapper<FeedItem> wrapper = (TemplateFeedWrapper<FeedItem>) fragment.adapter.getData().get(position);
        if (view.getId() == R.id.btn_load) {
            List<TemplateFeedWrapper<FeedItem>> wrapperList = wrapper.getCollapseItems();
            // The placeholder is removed and its rows are inserted at the same index, so the first
            // collapsed row takes the placeholder's place.
            if (Convention.isFeedCollapseAutoLoad(fragment.feedStyle.getLayout())) {
                fragment.adapter.remove(position);
                fragment.adapter.addData(position, wrapperList);
            } else {
                // Recorded so the response observer can shift it as rows are inserted above it.
                fragment.loadingPosition = position;
                if (wrapperList != null && wrapperList.size() > 0) {
                    // With two or more special pages the placeholder stays and is pushed below the
                    // inserted rows. Example: a placeholder at 5 with 3 rows ends with the rows at
                    // 5 to 7 and the placeholder at 8.
                    if (fragment.specialTotalPages < 2) {
                        fragment.adapter.remove(position);
                    }
                    // Clearing the stored rows makes the next tap on this placeholder take the
                    // network branch.
                    wrapper.setCollapseItems(null);
                    fragment.adapter.addData(position, wrapperList);
                } else {
                    List<String> sources = fragment.channel.getFeeds().getExtendSources();
                    if (sources != null && sources.size() > 0) {
                        // Only the first extend source is requested, built from the current
                        // feedPage with a final argument of 0.
                        fragment.viewModel.getChannelSpecialFeed(sources.get(0),
                                fragment.buildFeedRequest(false, false, fragment.feedPage, 0));
                    }
                }
            }
        }
    }
}
