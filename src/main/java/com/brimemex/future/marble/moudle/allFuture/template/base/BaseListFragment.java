/*
 * Base fragment for a channel list screen that reads a Channel from its arguments or saved state,
 * turns the channel's sub-channels, categories, tags and special labels into tab and tag lists,
 * and then builds or hides each screen section. onCreateView parses the channel once, because the
 * view is cached in contentView. onViewCreated then runs the check steps in a fixed order (top
 * bar, tab, tags, filter, feed), but only on a first creation, not after a restore. Subclasses
 * supply the section view IDs from IListTemplate, where 0 means the section is absent, and
 * override the init methods for each shown section. An activity-scoped SharedViewModel supplies
 * the preset tab ID, the preset tag and the shared-tag flag, and ChannelFeedViewModel answers
 * FilterHelper's business-area requests.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.brimemex.future.marble.moudle.allFuture.template.ChannelFeedViewModel;
import com.brimemex.future.marble.moudle.allFuture.template.FilterHelper;
import com.brimemex.future.marble.moudle.allFuture.template.IFilterContext;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.CategoriesInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Category;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SpecialLabel;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.SubChannelInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Tag;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TagsInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;
import com.brimemex.future.marble.moudle.allFuture.template.base.viewmodel.SharedViewModel;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.FilterParams;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.UiTabItem;

import app.remind.RemindManager;
import app.net.request.BaseDialogFragment;
import app.ui.share.BaseFragment;
import app.fragment.Fragment2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment implements IListTemplate, FilterHelper.FilterListener, IFilterContext {

    /**
     * Visible tabs: hot items plus inserted special labels; tabCheckedPos and getCurrentTab index
     * into this list.
     */
    public List<UiTabItem> tabItems;
    /**
     * Every tab item, including those that are not hot, in the same relative order as tabItems.
     */
    public List<UiTabItem> tabItemsWhole;
    public List<Tag> tagItems;
    public Channel channelInfo;
    public FilterParams filterParams;

    public SharedViewModel<BaseListFragment, Channel> sharedViewModel;
    public RemindManager remindHelper;

    public FilterHelper filterHelper;
    public ChannelFeedViewModel channelFeedViewModel;

    public View contentView;

    public int tabCheckedPos;
    /**
     * -1 means no tag is selected; the value is saved and restored under the key "tagPos".
     */
    public int tagCheckedPos = -1;
    /**
     * Set from the sub-channel info, and from the category info only when no sub-channel tabs were
     * built.
     */
    public boolean tabMore;

    public int specialFeedPos;
    public int specialPages;

    /**
     * Set to true once sub-channels or categories yield items, so that checkFeed hides the feed
     * view.
     */
    public boolean hideFeed = false;

    /**
     * True when onCreate received saved state; onViewCreated then skips the check steps, and
     * parseTags keeps the restored tag position.
     */
    public boolean isRecreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoped to the host activity so that fragments in that activity share one instance; it is
        // set here so that the presets can be read by parseData, which runs later in onCreateView.
        sharedViewModel = new ViewModelProvider(_mActivity).get(SharedViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first creation reads the Channel from "fragment_arg_1"; a restore reads back the three
        // values written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                channelInfo = (Channel) bundle.getSerializable("fragment_arg_1");
            }
        } else {
            channelInfo = (Channel) savedInstanceState.getSerializable("ChannelInfo");
            filterParams = (FilterParams) savedInstanceState.getSerializable("filterParam");
            tagCheckedPos = savedInstanceState.getInt("tagPos");
            isRecreated = true;
        }
        channelFeedViewModel = new ViewModelProvider(this).get(ChannelFeedViewModel.class);
        // Scoped to this fragment, unlike the shared view model.
        remindHelper = RemindManager.Companion.create(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding and parsing happen only once per fragment instance; a later onCreateView returns
        // the same view.
        if (contentView == null) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            contentView = view;
            ButterKnife.bind(this, view);
            // With no channel, the tab and tag lists stay null, so the check steps hide those
            // sections.
            if (channelInfo != null) {
                parseData();
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isRecreated) {
            checkTopBar();
            checkTab();
            checkTags();
            checkFilter();
            checkFeed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("ChannelInfo", channelInfo);
        outState.putSerializable("filterParam", filterParams);
        outState.putInt("tagPos", tagCheckedPos);
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public abstract void refreshData();

    private void checkTopBar() {
        // ID 0 skips the section entirely; a non-root or missing channel hides the bar.
        if (getTopBarId() == 0) return;
        if (channelInfo != null && channelInfo.isRoot()) {
            initTopBar();
        } else {
            hideView(getTopBarId());
        }
    }

    public void checkTab() {
        if (getTabId() == 0) return;
        // An empty or null tab list hides the tab view; otherwise the subclass builds it.
        if (tabItems == null || tabItems.size() == 0) {
            hideView(getTabId());
        } else {
            initTab();
        }
    }

    public void checkFilter() {
        if (getFilterId() == 0) return;
        // The filter is shown only when the channel carries filter data.
        if (channelInfo != null && channelInfo.getFilters() != null) {
            initFilter();
        } else {
            hideView(getFilterId());
        }
    }

    public void checkFeed() {
        if (getFeedId() == 0) return;
        if (hideFeed) {
            hideView(getFeedId());
        } else {
            initFeed();
        }
    }

    public void checkTags() {
        if (getTagId() == 0) return;
        // In shared-tag mode only the channel being root decides visibility; otherwise the
        // fragment's own tag list must be non-empty.
        if (getFragmentSharedViewModel().useSharedTag() && channelInfo != null && channelInfo.isRoot()) {
            // shared tags on the root channel are shown even without own tag items
            initTags();
        } else if (!getFragmentSharedViewModel().useSharedTag()) {
            if (tagItems == null || tagItems.size() == 0) {
                hideView(getTagId());
            } else {
                initTags();
            }
        } else if (getFragmentSharedViewModel().useSharedTag() && (channelInfo == null || !channelInfo.isRoot())) {
            hideView(getTagId());
        }
    }

    private void parseData() {
        // Order matters: sub-channels come before categories so that category tabs are skipped
        // when sub-channel tabs exist, and special labels come last so that their positions index
        // into the lists already built.
        parseSubChannels();
        parseCategories();
        parseTags();
        parseSpecialLabels();
    }

    private void parseCategories() {
        //子频道优先，填充后，直接return
        if (tabItems != null && tabItems.size() > 0) return;
        CategoriesInfo categoriesInfo = channelInfo.getCategories();
        if (categoriesInfo == null) return;

        List<Category> categories = categoriesInfo.getItems();
        // Taken from the category info even when its item list is empty.
        tabMore = categoriesInfo.isShowMoreButton();
        if (categories != null && categories.size() > 0) {
            tabCheckedPos = categoriesInfo.getDefaultCheckedPos();
            tabItems = new ArrayList<>(categories.size());
            tabItemsWhole = new ArrayList<>();
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                UiTabItem tabItem = new UiTabItem();
                tabItem.setId(category.getId());
                tabItem.setTitle(category.getName());

                tabItem.setType("category");

                Channel categoryChannel = Convention.createCategoryChannel(category);
                tabItem.setCurChannel(categoryChannel);
                // Example: categories A (hot), B and C (hot) give tabItems [A, C] and
                // tabItemsWhole [A, B, C].
                if (category.isHot()) {
                    tabItems.add(tabItem);
                }
                tabItemsWhole.add(tabItem);
            }
            // Set even when no category is hot and tabItems stays empty.
            hideFeed = true;
        }
    }

    private void parseSubChannels() {
        SubChannelInfo subChannelInfo = channelInfo.getSubChannels();
        if (subChannelInfo == null) return;
        tabMore = subChannelInfo.isShowMoreButton();
        List<Channel> subChannels = subChannelInfo.getItems();

        if (subChannels != null && subChannels.size() > 0) {
            tabItems = new ArrayList<>();
            tabItemsWhole = new ArrayList<>();
            tabCheckedPos = subChannelInfo.getDefaultCheckPos();
            // A non-negative preset from the shared view model overrides the server default
            // position.
            if (sharedViewModel.getPresetTabId() >= 0) {
                tabCheckedPos = sharedViewModel.getPresetTabId();
            }
            for (Channel channel : subChannels) {
                UiTabItem tabItem = new UiTabItem();
                tabItem.setId(channel.getId());
                tabItem.setCurChannel(channel);
                tabItem.setTitle(channel.getName());

                tabItem.setType("subchannel");
                // Marks each sub-channel's own Channel object with the "subchannel" level.
                channel.setLevel("subchannel");
                tabItem.setCurChannel(channel);
                if (channel.isHot()) {
                    tabItems.add(tabItem);
                }
                tabItemsWhole.add(tabItem);
            }
            hideFeed = true;
        }
    }

    private void parseTags() {
        TagsInfo tagsInfo = channelInfo.getTags();
        if (tagsInfo == null) return;

        List<Tag> tags = tagsInfo.getItems();
        if (tags != null && tags.size() > 0) {
            // On a restore, the saved position is kept unless a preset tag matches below.
            if (!isRecreated) {
                tagCheckedPos = tagsInfo.getDefaultCheckedPos();
            }
            tagItems = tagsInfo.getItems();
        }
        // The preset tag is matched by name and the first match wins. For example, preset "B" with
        // tags [A, B, C] gives position 1, and no match leaves the position unchanged.
        if (tags != null && !TextUtils.isEmpty(sharedViewModel.getPresetTag())) {
            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);
                if (sharedViewModel.getPresetTag().equals(tag.getName())) {
                    tagCheckedPos = i;
                    break;
                }
            }
        }
    }

    private void parseSpecialLabels() {
        List<SpecialLabel> specialLabels = channelInfo.getSpecialLabels();
        if (specialLabels == null || specialLabels.size() <= 0) return;

        String type = null;
        for (SpecialLabel specialLabel : specialLabels) {
            // A tag-level label becomes a Tag only when the channel has tag info. It is inserted
            // at its position when that position lies inside the list, otherwise appended:
            // position 1 on [A, B] gives [A, label, B], and position 5 appends.
            if (Convention.isTag(specialLabel.getLevel())) {
                if (channelInfo.getTags() == null) continue;
                if (tagItems == null) {
                    tagItems = new ArrayList<>();
                }
                Tag tag = new Tag();
                tag.setShowBanner(specialLabel.isShowBanner());
                tag.setName(specialLabel.getTitle());
                tag.setSpecialLabel(specialLabel.getType());
                if (specialLabel.getPosition() < tagItems.size()) {
                    tagItems.add(specialLabel.getPosition(), tag);
                } else {
                    tagItems.add(tag);
                }
                continue;
            } else if (Convention.isChannel(specialLabel.getLevel())) {
                // A channel-level or category-level label becomes a tab only when the matching
                // info exists on the channel.
                if (channelInfo.getSubChannels() == null) continue;
                type = "subchannel";
            } else if (Convention.isCategory(specialLabel.getLevel())) {
                if (channelInfo.getCategories() == null) continue;
                type = "category";
            }
            if (tabItems == null) {
                tabItems = new ArrayList<>();
            }
            if (tabItemsWhole == null) {
                tabItemsWhole = new ArrayList<>();
            }
            UiTabItem tabItem = new UiTabItem();
            Channel channel;
            if (Convention.isCategory(specialLabel.getLevel())) {
                channel = Convention.createSpecialCategoryChannel(specialLabel);
                tabItem.setCurChannel(channel);
            } else {
                channel = Convention.createSpecialChannel(specialLabel);
                tabItem.setCurChannel(channel);
            }
            tabItem.setTitle(specialLabel.getTitle());
            tabItem.setType(type);
            // The position is checked against tabItems but applied to both lists; tabItemsWhole
            // always holds at least as many items, so the index is valid for both.
            if (specialLabel.getPosition() < tabItems.size()) {
                tabItems.add(specialLabel.getPosition(), tabItem);
                tabItemsWhole.add(specialLabel.getPosition(), tabItem);
            } else {
                tabItems.add(tabItem);
                tabItemsWhole.add(tabItem);
            }
            // Re-run after each insertion, because later labels can shift indexes. Here the preset
            // is matched against item IDs.
            if (sharedViewModel.getPresetTabId() >= 0) {
                for (int i = 0; i < tabItems.size(); i++) {
                    UiTabItem uiTabItem = tabItems.get(i);
                    if (uiTabItem.getId() == sharedViewModel.getPresetTabId()) {
                        tabCheckedPos = i;
                        break;
                    }
                }
            }

        }
    }

    private void hideView(int viewId) {
        // Does nothing before the view exists or for a non-positive ID.
        if (getView() == null) return;

        if (viewId > 0) {
            View topBarView = requireView().findViewById(viewId);
            topBarView.setVisibility(View.GONE);
        }
    }

    /**
     * The base init methods throw, so a subclass must override each one whose section can be
     * shown.
     */
    public void initTopBar() {
        throw new UnsupportedOperationException("This method must be implemented in a sub class");
    }

    public void initTab() {
        throw new UnsupportedOperationException("This method must be implemented in a sub class");
    }

    public void initFilter() {
        throw new UnsupportedOperationException("This method must be implemented in a sub class");
    }

    public void initFeed() {
        throw new UnsupportedOperationException("This method must be implemented in a sub class");
    }

    public void initTags() {
        throw new UnsupportedOperationException("This method must be implemented in a sub class");
    }

    public String getCurrentChannel() {
        return channelInfo.getName();
    }

    /**
     * Returns "" when no tab list was built or the checked position is outside it.
     */
    public String getCurrentTab() {
        if (tabItems != null && tabCheckedPos >= 0 && tabCheckedPos < tabItems.size()) {
            return tabItems.get(tabCheckedPos).getTitle();
        }
        return "";
    }

    public int getTagCheckedPos() {
        return tagCheckedPos;
    }

    public List<Tag> getTagItems() {
        return tagItems;
    }

    @Override
    public SharedViewModel getFragmentSharedViewModel() {
        return sharedViewModel;
    }

    @Override
    public Context getFilterContext() {
        return requireContext();
    }

    @Override
    public BaseFragment getFilterFragment() {
        return this;
    }

    /**
     * The request goes through the fragment-scoped view model, and the result arrives through the
     * callback.
     */
    @Override
    public void requestFilterBusinessArea(int cityId,
                                          BaseDialogFragment.Callback callback) {
        channelFeedViewModel.getFilterBusinessAreas(cityId, callback);
    }

    @Override
    public <T extends Fragment2> T getFilterFragment(Class<T> clz) {
        // The raw Class cast lets the generic type pass to findFragment; the cast of the result to
        // T is unchecked.
        return (T) findFragment((Class) clz);
    }

    public void setFilterParams(FilterParams filterParams) {
        // Written by the filter UI and saved in onSaveInstanceState, so it survives recreation.
        this.filterParams = filterParams;
    }

    public void setTagCheckedPos(int tagCheckedPos) {
        this.tagCheckedPos = tagCheckedPos;
    }
}
