/*
 * Serializable holder for how a category is shown: default region, name and icons, search, banner,
 * map, reminder times, time accuracy and feed settings. CategoryBean.createCardFeedConfig reads
 * feeds and banner from here and changes a non-null feeds object in place. All fields are public
 * with plain accessors and no checks.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2.bean;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;

import java.io.Serializable;
import java.util.List;

public class CategoryDisplayInfo implements Serializable {
    /**
     * Primitive, so it reads as 0 when never set, while defaultRegionName stays null.
     */
    public int defaultRegionId;
    public String defaultRegionName;
    public boolean enableShowName;
    public String name;
    public String iconUrl;
    public String iconCheckedUrl;

    public String getTimeAccuracyEnum() {
        return timeAccuracyEnum;
    }

    public void setTimeAccuracyEnum(String timeAccuracyEnum) {
        this.timeAccuracyEnum = timeAccuracyEnum;
    }

    /**
     * Kept as a String rather than an enum type, so any value passes through unchecked.
     */
    public  String timeAccuracyEnum;


    public List<Integer> getDefaultRemindTimes() {
        return defaultRemindTimes;
    }

    public void setDefaultRemindTimes(List<Integer> defaultRemindTimes) {
        this.defaultRemindTimes = defaultRemindTimes;
    }

    /**
     * May be null; the getter hands back this same list, not a copy.
     */
    public List<Integer> defaultRemindTimes;

    public boolean isEnableMap() {
        return enableMap;
    }

    public void setEnableMap(boolean enableMap) {
        this.enableMap = enableMap;
    }

    public boolean enableMap;

    public String getDefaultRegionName() {
        return defaultRegionName;
    }

    public void setDefaultRegionName(String defaultRegionName) {
        this.defaultRegionName = defaultRegionName;
    }

    public boolean isEnableBanner() {
        return enableBanner;
    }

    public void setEnableBanner(boolean enableBanner) {
        this.enableBanner = enableBanner;
    }

    public boolean enableBanner;
    public boolean enableSearch;

    public String getSearchPlaceHolder() {
        return searchPlaceHolder;
    }

    public void setSearchPlaceHolder(String searchPlaceHolder) {
        this.searchPlaceHolder = searchPlaceHolder;
    }

    public String  searchPlaceHolder;

    public BannerInfo getBanner() {
        return banner;
    }

    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }

    /**
     * createCardFeedConfig passes this value to the card config unchanged, including null.
     */
    public BannerInfo banner;

    public int getDefaultMapLevel() {
        return defaultMapLevel;
    }

    public void setDefaultMapLevel(int defaultMapLevel) {
        this.defaultMapLevel = defaultMapLevel;
    }

    /**
     * A primitive int with no range check; it is 0 when never set.
     */
    public int defaultMapLevel;

    public boolean isEnableShowName() {
        return enableShowName;
    }

    public void setEnableShowName(boolean enableShowName) {
        this.enableShowName = enableShowName;
    }

    public boolean isEnableSearch() {
        return enableSearch;
    }

    public void setEnableSearch(boolean enableSearch) {
        this.enableSearch = enableSearch;
    }

    public String getIconCheckedUrl() {
        return iconCheckedUrl;
    }

    public void setIconCheckedUrl(String iconCheckedUrl) {
        this.iconCheckedUrl = iconCheckedUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDefaultRegionId() {
        return defaultRegionId;
    }

    public void setDefaultRegionId(int defaultRegionId) {
        this.defaultRegionId = defaultRegionId;
    }

    public FeedInfo getFeeds() {
        return feeds;
    }

    public void setFeeds(FeedInfo feeds) {
        this.feeds = feeds;
    }

    /**
     * When non-null, createCardFeedConfig overwrites its style color, source and extend sources on
     * this very object. When null, that method builds a separate FeedInfo, so this field stays
     * null.
     */
    public FeedInfo feeds;
}
