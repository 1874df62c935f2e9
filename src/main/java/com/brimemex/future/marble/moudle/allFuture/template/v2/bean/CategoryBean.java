/*
 * Holds one category's configuration, built from its id and boxed tag id, the tag lists, golden
 * positions, banners, filters and a CategoryDisplayInfo, and turns it into a CardFeedConfig. Every
 * field is public and also has a plain getter and setter, so callers may use either path and
 * nothing is validated. createCardFeedConfig is the only method with logic: it copies the id and,
 * when display info is present, fills in the feed settings.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2.bean;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Filter;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig;

import app.locale.filter.model.ChannelFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryBean implements Serializable {
    public long id;
    public boolean homeHotData;
    /**
     * Boxed Long so the tag id can be null, whereas the primitive id reads as 0 when unset.
     */
    public Long commonTagId;
    public Long getCommonTagId() {
        return commonTagId;
    }

    public void setCommonTagId(Long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Deprecated
    public boolean showDialog;

    public List<TemplateTag> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(List<TemplateTag> filterTags) {
        this.filterTags = filterTags;
    }

    public List<TemplateTag> getTabTags() {
        return tabTags;
    }

    public void setTabTags(List<TemplateTag> tabTags) {
        this.tabTags = tabTags;
    }

    public List<TemplateTag> filterTags;
    public List<TemplateTag> tabTags;
    public List<GoldenPositionBean> goldenPositions;

    public boolean regionType;

    public boolean isRegionType() {
        return regionType;
    }

    public void setRegionType(boolean regionType) {
        this.regionType = regionType;
    }

    public ChannelFilter dialog;

    public ChannelFilter getDialog() {
        return dialog;
    }

    public void setDialog(ChannelFilter dialog) {
        this.dialog = dialog;
    }


    public List<GoldenPositionBean> getGoldenPositions() {
        return goldenPositions;
    }

    public void setGoldenPositions(List<GoldenPositionBean> goldenPositions) {
        this.goldenPositions = goldenPositions;
    }

    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }

    /**
     * This list is stored apart from displayInfo's banner, and createCardFeedConfig does not read
     * it.
     */
    public List<Banner> banners;//跟随二级分类的banner


    /**
     * The category id is always copied, so with a null displayInfo the result carries only the id.
     * Otherwise it takes the display info's FeedInfo or a new one, makes sure it has a style, then
     * overwrites timeline color, source and extend sources unconditionally.
     */
    public CardFeedConfig createCardFeedConfig() {
        CardFeedConfig channelFeedConfig = new CardFeedConfig();
        channelFeedConfig.setCategoryId(this.id);
        if (displayInfo != null) {
            // getFeeds returns the stored field, so a non-null FeedInfo is changed in place and
            // shared by this bean's displayInfo and the new config. A FeedInfo created below is
            // not stored back into displayInfo.
            FeedInfo feedInfo = displayInfo.getFeeds();
            if (feedInfo == null) {
                feedInfo = new FeedInfo();
            }
            if (feedInfo.getStyle() == null) {
                feedInfo.setStyle(new FeedInfo.FeedStyle());
            }
            feedInfo.getStyle().setTimelineColor("#22C09F");
            feedInfo.setSource("/api/m/future/v5/n/feed");
            // A new single-element list is built on each call and replaces any extend sources the
            // feed info already had.
            ArrayList<String> urls = new ArrayList<>();
            urls.add("/api/m/future/v3/n/specialFeed");
            feedInfo.setExtendSources(urls);
            channelFeedConfig.setFeedInfo(feedInfo);
            // The banner comes from displayInfo's BannerInfo, not from the banners list, and is
            // passed on even when null.
            channelFeedConfig.setBanner(this.displayInfo.getBanner());
            channelFeedConfig.setShowHistory(feedInfo.isShowHistory()); //设置是否显示历史
        }
        return channelFeedConfig;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public boolean isHomeHotData() {
        return homeHotData;
    }

    public void setHomeHotData(boolean homeHotData) {
        this.homeHotData = homeHotData;
    }

    public CategoryDisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(CategoryDisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    public CategoryDisplayInfo displayInfo;
    public List<Filter> filters;

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }
}
