/*
 * Data for one feed card, extending AFMapNode so that the same object can be placed on a map.
 * Nearly all members are plain getter and setter pairs. Three methods hold the logic.
 * getUniqueId() turns the numeric id into the node key, getLocation() parses the gps string into a
 * MapPoint or yields null, and isHistory() compares the activity end time with the current clock.
 * Fields affect one another only through these three methods: id drives getUniqueId, gps drives
 * getLocation and activityTime drives isHistory.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import com.brimemex.future.marble.moudle.allFuture.common.bean.H5BridgeOutPageItem;
import com.brimemex.future.marble.moudle.allFuture.map.map.AFMapNode;

import app.allfuture.common.paging.BadgeInfo;
import app.allfuture.common.paging.BoardInfo;
import app.allfuture.common.paging.CoverInfo;
import app.allfuture.common.paging.ContentGroup;
import app.allfuture.common.paging.ItemLink;
import app.allfuture.common.paging.TimeInfo;
import app.tag.CommonTag;
import geojson.model.MapPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One feed entry, and also a map node through AFMapNode; getUniqueId() and getLocation() are
 * overridden below. Most lists are null until set. commonTagIds, relatedCommonTagIds and customText start as
 * empty ArrayLists and headerExtra as "", but their setters accept null and drop those defaults.
 */
public class FeedItem extends AFMapNode implements Serializable {

    /**
     * Feeds getUniqueId(); the default 0 maps to "0".
     */
    public long id;
    public double price;
    /**
     * Independent of activityTime. isHistory() checks a "YEAR_LONG" accuracy on activityTime, not
     * this field.
     */
    public long timeYearLong;
    public long relateId;

    
    public long firstLaunchTag;
    public long remindId;

    /**
     * Stored on its own and not derived from media.size() or coverMedias.size().
     */
    public int mediaNum;
    public int siteUpcomingNum;
    
    

    public boolean showPrice;
    
    public String enName;
    /**
     * channelCode, templateChannelCode and channelName are independent strings; nothing here
     * derives one from another.
     */
    public String channelCode;
    public String templateChannelCode;
    public String channelName;

    public String openingHours;
    /**
     * Not read by getLocation(), which uses gps only.
     */
    public String position;
    public String commonTagName;
    public String scoreText;
    
    public boolean online;
    public String title;
    public String groupName;
    public String linkButtonName;
    public String specialIntro;
    
    public String competitionDesc;
    public String classDesc;
    public String ageDesc;

    public String headerTitle;
    public String summary;
    /**
     * Expected as two comma-separated numbers. getLocation() passes the second number as
     * MapPoint's first constructor argument and the first number as its second.
     */
    public String gps;
    public String address;
    //用以筛选
    public String regionName;
    
    public String bgColor;//卡片的底色
    /**
     * Same element type as salePlatforms but kept as a separate list.
     */
    public List<H5BridgeOutPageItem> broadcasts;
    
    /**
     * Set separately from headerTitle; neither is filled from the other.
     */
    public ItemLink header;
    public List<Long> commonTagIds = new ArrayList<Long>();//套公共标签
    
    public List<String> actorNames;

    public Site site;
    /**
     * Kept apart from relatedCommonTagIds, and nothing here keeps the two lists in step.
     */
    public List<CommonTag> relatedCommonTag;
    public List<Long> relatedCommonTagIds = new ArrayList<Long>();// 关联的tag
    
    public List<SimpleFeedItem> simpleRelatedList;
    public List<CoverInfo> coverMedias;
    public List<CoverInfo> media;

    public List<Integer> defaultRemindTimes;

    public List<Tag> tags;
    //用以筛选
    public List<Region> region;
    public List<H5BridgeOutPageItem> salePlatforms;
    public List<Brand> brands;
    public List<ContentGroup> customData;// 用于定制一些未定义的内容

    public BoardInfo board;// 积分榜
    public BadgeInfo badge;//勋章

    public String contestPhase;//场次
    public String contestType;//赛程
    public String contestRule;//规则
    
    public String headerExtra = "";
    public String cellType;
    public boolean hasRemind;
    public boolean hasRemindRelated;

    public String commonTagAction;//标签对应的action 
    
    public String action;
    
    public boolean hasVideo;
    
    /**
     * When null, isHistory() returns false.
     */
    public TimeInfo activityTime;
    
    
    
    
    //精简版
    public List<Integer> timeCode;


    public List<String> customText = new ArrayList<>();// 用于定制一些未定义的内容


    public TimeInfo getActivityTime() {
        return activityTime;
    }
    
    /**
     * True only when activityTime exists, its accuracy is not "YEAR_LONG", and its end time in
     * epoch milliseconds is before System.currentTimeMillis(). For example, an end of 1,000,000
     * with a clock of 2,000,000 gives true, while the same times with YEAR_LONG accuracy give
     * false. The result follows the clock, so it is recomputed on every call rather than stored.
     */
    public boolean isHistory(){
        return  activityTime != null && !activityTime.isAccuracy("YEAR_LONG") && activityTime.getEndTimeMillis() < System.currentTimeMillis(); 
    }
   
    public boolean isHasVideo() {
        return hasVideo;
    }


    public String getAction() {
        return action;
    }

    public String getCellType() {
        return cellType;
    }

    public String getCommonTagAction() {
        return commonTagAction;
    }

    public String getHeaderExtra() {
        return headerExtra;
    }
    
    public boolean isHasRemind() {
        return hasRemind;
    }

    public boolean isHasRemindRelated() {
        return hasRemindRelated;
    }
    public String getContestPhase() {
        return contestPhase;
    }
    
    public String getContestType() {
        return contestType;
    }

    public String getContestRule() {
        return contestRule;
    }

    public String getEnName() {
        return enName;
    }

    public BoardInfo getBoard() {
        return board;
    }
    
    public BadgeInfo getBadge() {
        return badge;
    }

    public String getCommonTagName() {
        return commonTagName;
    }
    
    public String getScoreText() {
        return scoreText;
    }
    
    public String getAgeDesc() {
        return ageDesc;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTemplateChannelCode() {
        return templateChannelCode;
    }
    
    public String getCompetitionDesc() {
        return competitionDesc;
    }

    public String getClassDesc() {
        return classDesc;
    }

    public List<String> getCustomText() {
        return customText;
    }

    public List<Integer> getDefaultRemindTimes() {
        return defaultRemindTimes;
    }

    public long getFirstLaunchTag() {
        return firstLaunchTag;
    }

    public double getPrice() {
        return price;
    }

    public List<Long> getCommonTagIds() {
        return commonTagIds;
    }

    public boolean isOnline() {
        return online;
    }

    public List<String> getActorNames() {
        return actorNames;
    }

    public long getRemindId() {
        return remindId;
    }
    public long getId() {
        return id;
    }

    public String getSpecialIntro() {
        return specialIntro;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The AFMapNode key is the decimal form of id, so id 1024 gives "1024". Two items with the
     * same id share a key, including two that never had it set (both "0").
     */
    @Override
    public String getUniqueId() {
        return String.valueOf(id);
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<CoverInfo> getCoverMedias() {
        return coverMedias;
    }

    public String getAddress() {
        return address;
    }

    public String getGps() {
        return gps;
    }
    
	
	public String getPosition() {
        return position;
    }

    /**
     * Splits gps on commas and parses the first two parts as doubles, so "116.4,39.9" gives new
     * MapPoint(39.9, 116.4). parseDouble ignores surrounding spaces, and any parts past the second
     * are ignored. A failure returns null instead of throwing: null gps (NullPointerException), no
     * comma (index out of range) or a non-numeric part (NumberFormatException). The point is
     * parsed again on every call.
     */
    @Override
    public MapPoint getLocation() {
        try{
            String[] ss = gps.split(",");
            return new MapPoint(Double.parseDouble(ss[1]), Double.parseDouble(ss[0]));
        }catch (Exception e){
            return null;
        }
    }

    public String getGroupName() {
        return groupName;
    }


    public List<SimpleFeedItem> getSimpleRelatedList() {
        return simpleRelatedList;
    }

    public List<ContentGroup> getCustomData() {
        return customData;
    }
    
    public List<CoverInfo> getMedia() {
        return media;
    }

    public List<CommonTag> getRelatedCommonTag() {
        return relatedCommonTag;
    }

    public int getMediaNum() {
        return mediaNum;
    }

    
    /**
     * Reads intro, which is declared further down among the fields.
     */
    public String getIntro() {
        return intro;
    }

    public List<Region> getRegion() {
        return region;
    }

    public String intro;
    
    
    
    public String getRegionName() {
        return regionName;
    }

    public List<Tag> getTags() {
        return tags;
    }
    
    public int getSiteUpcomingNum() {
        return siteUpcomingNum;
    }

    public Site getSite() {
        return site;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public ItemLink getHeader() {
        return header;
    }

    public long getRelateId() {
        return relateId;
    }

    public long getTimeYearLong() {
        return timeYearLong;
    }

    public List<Integer> getTimeCode() {
        return timeCode;
    }

    public String getBgColor() {
        return bgColor;
    }

    public List<H5BridgeOutPageItem> getSalePlatforms() {
        return salePlatforms;
    }

    public List<H5BridgeOutPageItem> getBroadcasts() {
        return broadcasts;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getLinkButtonName() {
        return linkButtonName;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public List<Long> getRelatedCommonTagIds() {
        return relatedCommonTagIds;
    }

    public void setAction(String action) {
        this.action = action;
    }
    
    /**
     * A new value changes what the next isHistory() call returns.
     */
    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }
    
    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setCommonTagAction(String commonTagAction) {
        this.commonTagAction = commonTagAction;
    }

    public void setHeaderExtra(String headerExtra) {
        this.headerExtra = headerExtra;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }
    
    public void setHasRemind(boolean hasRemind) {
        this.hasRemind = hasRemind;
    }

    public void setHasRemindRelated(boolean hasRemindRelated) {
        this.hasRemindRelated = hasRemindRelated;
    }

    public void setContestRule(String contestRule) {
        this.contestRule = contestRule;
    }

    public void setContestPhase(String contestPhase) {
        this.contestPhase = contestPhase;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setBoard(BoardInfo board) {
        this.board = board;
    }
    
    public void setBadge(BadgeInfo badge) {
        this.badge = badge;
    }

    public void setCommonTagName(String commonTagName) {
        this.commonTagName = commonTagName;
    }
    
    public void setScoreText(String scoreText) {
        this.scoreText = scoreText;
    }

    public void setAgeDesc(String ageDesc) {
        this.ageDesc = ageDesc;
    }

    public void setClassDesc(String classDesc) {
        this.classDesc = classDesc;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setTemplateChannelCode(String templateChannelCode) {
        this.templateChannelCode = templateChannelCode;
    }
    
    
    public void setCompetitionDesc(String competitionDesc) {
        this.competitionDesc = competitionDesc;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Replaces the initial empty list; passing null makes getCustomText() return null.
     */
    public void setCustomText(List<String> customText) {
        this.customText = customText;
    }

    public void setDefaultRemindTimes(List<Integer> defaultRemindTimes) {
        this.defaultRemindTimes = defaultRemindTimes;
    }

    public void setFirstLaunchTag(long firstLaunchTag) {
        this.firstLaunchTag = firstLaunchTag;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCommonTagIds(List<Long> commonTagIds) {
        this.commonTagIds = commonTagIds;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setActorNames(List<String> actorNames) {
        this.actorNames = actorNames;
    }

    public void setRemindId(long remindId) {
        this.remindId = remindId;
    }
    /**
     * Also changes the value getUniqueId() returns.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setSpecialIntro(String specialIntro) {
        this.specialIntro = specialIntro;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public void setCoverMedias(List<CoverInfo> coverMedias) {
        this.coverMedias = coverMedias;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Only stores the string. Parsing waits until getLocation(), so a malformed value shows up
     * there as a null location, not as an error here.
     */
    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSimpleRelatedList(List<SimpleFeedItem> simpleRelatedList) {
        this.simpleRelatedList = simpleRelatedList;
    }

    public void setCustomData(List<ContentGroup> customData) {
        this.customData = customData;
    }

    public void setMedia(List<CoverInfo> media) {
        this.media = media;
    }

    /**
     * Does not touch media or coverMedias.
     */
    public void setMediaNum(int mediaNum) {
        this.mediaNum = mediaNum;
    }
    
    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRegion(List<Region> region) {
        this.region = region;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setSiteUpcomingNum(int siteUpcomingNum) {
        this.siteUpcomingNum = siteUpcomingNum;
    }

    public void setSite(Site site) {
        this.site = site;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
    
    public void setHeader(ItemLink header) {
        this.header = header;
    }
    
    public void setRelateId(long relateId) {
        this.relateId = relateId;
    }

    public void setTimeYearLong(long timeYearLong) {
        this.timeYearLong = timeYearLong;
    }
    
    public void setTimeCode(List<Integer> timeCode) {
        this.timeCode = timeCode;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setSalePlatforms(List<H5BridgeOutPageItem> salePlatforms) {
        this.salePlatforms = salePlatforms;
    }
    
    public void setBroadcasts(List<H5BridgeOutPageItem> broadcasts) {
        this.broadcasts = broadcasts;
    }
    
    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setLinkButtonName(String linkButtonName) {
        this.linkButtonName = linkButtonName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setRelatedCommonTagIds(List<Long> relatedCommonTagIds) {
        this.relatedCommonTagIds = relatedCommonTagIds;
    }
    
    /**
     * Does not update relatedCommonTagIds.
     */
    public void setRelatedCommonTag(List<CommonTag> relatedCommonTag) {
        this.relatedCommonTag = relatedCommonTag;
    }

}
