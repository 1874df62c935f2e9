/*
 * Links the tab list to the feed pager: tapping the item at position moves the pager to the same
 * page and marks that tab as selected in the adapter.
 */
package app.home.location;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.myview.StaticViewPager;

import app.feed.adapter.HomeTabAdapter;

public final class FeedItemClickListener extends app.common.adapter.listener.ItemClickListener {
    public final FestivalHomeFragment fragment;

    public FeedItemClickListener(FestivalHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(app.common.adapter.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ViewPager viewPager = (StaticViewPager) fragment._$_findCachedViewById(R.id.feed_view_pager);
        viewPager.setCurrentItem(position);
        HomeTabAdapter homeTabAdapter = fragment.tabAdapter;
        // notifyDataSetChanged rebinds every row, so rows drawn with the old selectedPosition are
        // drawn again with the new one; setting the field alone redraws nothing.
        homeTabAdapter.selectedPosition = position;
        homeTabAdapter.notifyDataSetChanged();
    }
}
