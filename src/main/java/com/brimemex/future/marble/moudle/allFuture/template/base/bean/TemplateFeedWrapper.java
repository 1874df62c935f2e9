/*
 * Wraps one feed row for a list adapter: an int type tells rows apart, and the same object may
 * carry a generic item, a banner list, collapsed child wrappers or recommended tags. The
 * constructors fill only the fields their row needs and set type, either from a caller value or a
 * fixed one, while every other field keeps its declared default. getItemType satisfies ListItem by
 * returning the same type field that getType returns, so the two always agree.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import app.common.adapter.ListItem;
import app.allfuture.common.paging.RecommendTag;

import java.util.ArrayList;
import java.util.List;

public class TemplateFeedWrapper<T> implements ListItem {

    /**
     * Used only by the two-argument tag constructor; the three-argument one sets 9 directly and
     * the banner constructor sets 2.
     */
    private static final int TYPE_TAG = 6;

    public int type;
    public T item;
    public List<Banner> banners;
    /**
     * Child wrappers of the same item type, so one wrapper can hold a nested group of rows; null
     * unless passed to a constructor or set.
     */
    public List<TemplateFeedWrapper<T>> collapseItems;
    /**
     * Starts as an empty list so getTags is non-null on a new wrapper, but setTags and both tag
     * constructors replace it with whatever list is passed, including null.
     */
    public List<RecommendTag> tags = new ArrayList<>();
    public boolean isLoading;
    //是否隐藏时间
    public boolean hideTime;
    public boolean isHotList = false;
    /**
     * Each wrapper gets its own new BannerStyle, so changing one wrapper's style object leaves
     * others untouched unless setBannerStyle shares an instance.
     */
    public BannerInfo.BannerStyle bannerStyle = new BannerInfo.BannerStyle();
    public String bannerItemType;

    public Object supportData;
    public String specialTitle;
    public String boardCollectionAction;

    /**
     * Leaves type at 0 and every other field at its declared default.
     */
    public TemplateFeedWrapper() {}

    public String getBannerItemType() {
        return bannerItemType;
    }

    public BannerInfo.BannerStyle getBannerStyle() {
        return bannerStyle;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getBoardCollectionAction() {
        return boardCollectionAction;
    }

    public List<TemplateFeedWrapper<T>> getCollapseItems() {
        return collapseItems;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public Object getSupportData() {
        return supportData;
    }

    public List<RecommendTag> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public boolean isHideTime() {
        return hideTime;
    }

    public boolean isHotList() {
        return isHotList;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setBannerItemType(String bannerItemType) {
        this.bannerItemType = bannerItemType;
    }

    public void setBannerStyle(BannerInfo.BannerStyle bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setBoardCollectionAction(String boardCollectionAction) {
        this.boardCollectionAction = boardCollectionAction;
    }

    public void setCollapseItems(List<TemplateFeedWrapper<T>> collapseItems) {
        this.collapseItems = collapseItems;
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }

    public void setHotList(boolean hotList) {
        isHotList = hotList;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public void setSupportData(Object supportData) {
        this.supportData = supportData;
    }

    public void setTags(List<RecommendTag> tags) {
        this.tags = tags;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TemplateFeedWrapper(int type, List<TemplateFeedWrapper<T>> collapseItems) {
        this.collapseItems = collapseItems;
        this.type = type;
    }

    public TemplateFeedWrapper(List<Banner> banners) {
        type = 2;
        this.banners = banners;
    }

    public TemplateFeedWrapper(int type, T item) {
        this.type = type;
        this.item = item;
    }

    public TemplateFeedWrapper(int type) {
        this.type = type;
    }

    public TemplateFeedWrapper(List<RecommendTag> hotTags, boolean isLoading) {
        this.type = TYPE_TAG;
        tags = hotTags;
    }

    public TemplateFeedWrapper(List<RecommendTag> hotTags, boolean isLoading, boolean isHotList) {
        this.type = 9;
        tags = hotTags;
    }
}
