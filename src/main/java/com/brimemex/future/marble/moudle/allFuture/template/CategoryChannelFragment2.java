package com.brimemex.future.marble.moudle.allFuture.template;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseListFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFragmentPagerAdapter;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.gartanex.future.marble.R;

import app.feed.adapter.ChannelTagAdapter;
import app.ui.partclick.PartClickListener;

/**
 * Channel template list_category_002: a top bar with the channel name, sub-channel tabs over a
 * pager of their own templates, and a tag row that the "more" button opens into a grid of all tags.
 * Its views are bound by CategoryChannelFragment2_ViewBinding.
 */
public class CategoryChannelFragment2 extends BaseListFragment {
    public XTabLayout tabIndicator;
    public RecyclerView rvTag;
    public ViewPager vpCategory;
    public TopbarLayout topBar;
    public AllFutureFilterWidget filters;
    public FrameLayout filterContainer;
    public RelativeLayout tagLayout;
    public RelativeLayout tagBar;
    public FrameLayout allTagLayout;
    public ImageView tagMore;
    public ImageView btnBack;
    public TextView searchHint;
    public TextView btnMapMode;
    public LinearLayout mapTopBar;

    public ChannelTagAdapter channelTagListAdapter;
    public BaseTemplateFragmentPagerAdapter fragmentPageAdapter;
    /** Whether the tag row is opened into the grid of all tags. */
    public boolean allTagsShown;

    public static CategoryChannelFragment2 newInstance(Channel channelInfo) {
        CategoryChannelFragment2 fragment = new CategoryChannelFragment2();
        Bundle arguments = new Bundle();
        arguments.putSerializable("fragment_arg_1", channelInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.all_future_category_fragment_2;
    }

    @Override
    public int getTabId() {
        return R.id.tab_indicator;
    }

    @Override
    public int getFeedId() {
        return 0;
    }

    @Override
    public int getErrorId() {
        return 0;
    }

    @Override
    public int getFilterId() {
        return R.id.filters;
    }

    @Override
    public int getTagId() {
        return R.id.tag_layout;
    }

    @Override
    public int getTopBarId() {
        return R.id.top_bar;
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void refreshFilterParams() {
    }

    @Override
    public void onFilterAction(int type) {
    }

    @Override
    public void initTopBar() {
        topBar.setMainTitle(channelInfo.getName());
        topBar.setOnTopbarClickListener(new PartClickListener() {
            @Override
            public void onLeftPartClick() {
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void initTab() {
        fragmentPageAdapter = new BaseTemplateFragmentPagerAdapter(getChildFragmentManager(), tabItems, sharedViewModel);
        vpCategory.setAdapter(fragmentPageAdapter);
        tabIndicator.setupWithViewPager(vpCategory);
        vpCategory.setCurrentItem(tabCheckedPos, false);
    }

    @Override
    public void initTags() {
        channelTagListAdapter = new ChannelTagAdapter(tagItems);
        if (sharedViewModel.useSharedTag()) {
            sharedViewModel.setTagListAdapter(channelTagListAdapter);
        }
        rvTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTag.setAdapter(channelTagListAdapter);
        channelTagListAdapter.setCurIndex(tagCheckedPos);
        // A tag goes to the visible page, which reloads with it; with no pages this fragment takes it.
        channelTagListAdapter.setOnItemClickListener((adapter, view, position) -> {
            channelTagListAdapter.setCurIndex(position);
            BaseListFragment fragment = getCurFragment();
            fragment.setTagCheckedPos(position);
            fragment.refreshData();
            if (allTagsShown) onViewClicked(tagMore);
        });
    }

    /** The "all tags" area and the more button both open or close the grid of all tags. */
    public void onViewClicked(View view) {
        allTagsShown = !allTagsShown;
        rvTag.setLayoutManager(allTagsShown ? new GridLayoutManager(getContext(), 4)
                : new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagMore.setRotation(allTagsShown ? 180f : 0f);
    }

    private BaseListFragment getCurFragment() {
        if (fragmentPageAdapter != null && fragmentPageAdapter.getCount() > 0) {
            return (BaseListFragment) fragmentPageAdapter.getFragment(vpCategory.getCurrentItem());
        }
        return this;
    }
}
