/*
 * Serializable description of one channel: identity (id, name, code, level, type), display flags,
 * icon URLs, map defaults, and nested banner, category, tag, sub-channel and feed settings. banner
 * and feeds start as fresh objects, while categories, tags, subChannels and every list start null.
 * The two icon getters normalise stored URLs by prefixing "https:" when needed. clone() gives a
 * shallow copy, so nested objects and lists are shared between a channel and its clone. Every
 * other member is plain field access.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import app.allfuture.common.paging.City;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable, Cloneable {
    public int id;
    public String name;
    public String code;
    public String level;
    
    /**
     * Created eagerly so getBanner().getStyle() works on a new channel; setBanner(null) removes
     * that guarantee.
     */
    public BannerInfo banner = new BannerInfo();
    public CategoriesInfo categories;
    public TagsInfo tags;
    public SubChannelInfo subChannels;
    /**
     * Also created eagerly, but its style starts null, so getFeeds().getStyle() still needs a null
     * check.
     */
    public FeedInfo feeds = new FeedInfo();

    /**
     * Null until set, like every other list field in this class.
     */
    public List<SpecialLabel> specialLabels;
    public long commonTagId;
    public long figureId;
    public String type;
    public String iconUrl;
    public String iconCheckedUrl;
    /**
     * This and the boolean flags below default to false until set.
     */
    public boolean hot;
    public boolean isRoot;
    public boolean enableSearch;
    public boolean showBanner;
    public boolean enableMap;
    //搜索pH
    public String searchPlaceHolder;
    //分类
    public List<Filter> filters;
    public boolean shareTags;
    //用于保持下次进入与退出时的位置
    public Category curCategory;
    
    public String defaultRegionName;//地图默认区域名
    public int defaultRegionId;//地图默认区域Id
    public int defaultMapLevel;//地图默认层级
    public City presetCity;

    public List<Integer> defaultRemindTimes;//默认提醒时间

    /**
     * Object.clone copies field values only, so the clone gets the same BannerInfo, FeedInfo,
     * lists, curCategory and presetCity instances. Calling clone.getFeeds().setSource(...)
     * therefore also changes the original. Because the class implements Cloneable, super.clone()
     * does not throw here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public BannerInfo getBanner() {
        return banner;
    }

    public CategoriesInfo getCategories() {
        return categories;
    }

    public String getCode() {
        return code;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public Category getCurCategory() {
        return curCategory;
    }

    public int getDefaultMapLevel() {
        return defaultMapLevel;
    }

    public int getDefaultRegionId() {
        return defaultRegionId;
    }

    public String getDefaultRegionName() {
        return defaultRegionName;
    }

    public List<Integer> getDefaultRemindTimes() {
        return defaultRemindTimes;
    }

    public FeedInfo getFeeds() {
        return feeds;
    }

    public long getFigureId() {
        return figureId;
    }

    /**
     * 标签的分类
     */
    public List<Filter> getFilters() {
        return filters;
    }

    public String getIconCheckedUrl() {
        if(iconCheckedUrl != null){
            if(iconCheckedUrl.startsWith("http")){
                return iconCheckedUrl;
            }else{
                return "https:" + iconCheckedUrl;
            }
        }
        return null;
        
    }

    public String getIconUrl() {
        // Same rule as getIconCheckedUrl. The stored field is never rewritten; only the returned
        // string carries the prefix.
        if(iconUrl != null){
            if(iconUrl.startsWith("http")){
                return iconUrl;
            }
            return "https:" + iconUrl;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public City getPresetCity() {
        return presetCity;
    }

    public String getSearchPlaceHolder() {
        return searchPlaceHolder;
    }

    public List<SpecialLabel> getSpecialLabels() {
        return specialLabels;
    }

    public SubChannelInfo getSubChannels() {
        return subChannels;
    }

    public TagsInfo getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public boolean isEnableMap() {
        return enableMap;
    }

    public boolean isEnableSearch() {
        return enableSearch;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isShareTags() {
        return shareTags;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    /**
     * Replaces the eagerly created BannerInfo; passing null makes getBanner() return null.
     */
    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }

    public void setCategories(CategoriesInfo categories) {
        this.categories = categories;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setCurCategory(Category curCategory) {
        // Stores the reference as given, so later changes to that Category are seen through this
        // channel and through any clone of it.
        this.curCategory = curCategory;
    }

    public void setDefaultMapLevel(int defaultMapLevel) {
        this.defaultMapLevel = defaultMapLevel;
    }

    public void setDefaultRegionId(int defaultRegionId) {
        this.defaultRegionId = defaultRegionId;
    }

    public void setDefaultRegionName(String defaultRegionName) {
        this.defaultRegionName = defaultRegionName;
    }

    public void setDefaultRemindTimes(List<Integer> defaultRemindTimes) {
        this.defaultRemindTimes = defaultRemindTimes;
    }

    public void setEnableMap(boolean enableMap) {
        this.enableMap = enableMap;
    }

    public void setEnableSearch(boolean enableSearch) {
        this.enableSearch = enableSearch;
    }

    /**
     * Replaces the eagerly created FeedInfo; passing null makes getFeeds() return null.
     */
    public void setFeeds(FeedInfo feeds) {
        this.feeds = feeds;
    }

    public void setFigureId(long figureId) {
        this.figureId = figureId;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setIconCheckedUrl(String iconCheckedUrl) {
        this.iconCheckedUrl = iconCheckedUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresetCity(City presetCity) {
        this.presetCity = presetCity;
    }

    /**
     * Writes the isRoot field; the matching getter is isRoot().
     */
    public void setRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public void setSearchPlaceHolder(String searchPlaceHolder) {
        this.searchPlaceHolder = searchPlaceHolder;
    }

    public void setShareTags(boolean shareTags) {
        this.shareTags = shareTags;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setSpecialLabels(List<SpecialLabel> specialLabels) {
        this.specialLabels = specialLabels;
    }

    public void setSubChannels(SubChannelInfo subChannels) {
        this.subChannels = subChannels;
    }

    public void setTags(TagsInfo tags) {
        this.tags = tags;
    }

    public void setType(String type) {
        this.type = type;
    }
}
