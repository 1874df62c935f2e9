/*
 * Holds one activity's display data as public fields with matching accessors: text such as title,
 * venue, region and schedule description, numeric site and city ids, and nested objects for the
 * schedule time, cover image, performer list, badge and ranking board. There is no logic here;
 * every getter returns its field and every setter replaces it, so direct field access and the
 * accessors can be used interchangeably.
 */
package app.allfuture.common.paging;

import java.util.List;

public class ActivityInfo {

    // 活动id
    public int id;

    // 活动标题
    public String title;

    // 活动副标题
    public String subTitle;

    /**
     * 活动场馆/地点名称
     */
    public String siteName;

    /**
     * 省市名称
     */
    public String regionName;
    // 排期描述
    public String timeDesc;
    /**
     * Distance is kept as text, so any numeric comparison or sorting needs parsing first.
     */
    public String distance;
    // 简介
    public String summary;
    // 场次
    public String phaseNumber;


    /**
     * Site and city ids are ints that read 0 until set, so 0 cannot be told apart from a missing
     * value.
     */
    public int siteId;

    public int cityId;

    /**
     * 是否含有视频
     */
    public boolean hasVideo;


    /**
     * Schedule times as a TimeInfo; null unless assigned, so callers must check it before reading
     * start or end millis from it.
     */
    public TimeInfo activityTime;

    public ImageInfo cover;

    /**
     * Performers as PersonInfo cards, each carrying BaseCard's id, name and poster plus role and
     * cover; null when no list was set.
     */
    public List<PersonInfo> actorList;

    /**
     * 徽章
     */
    public BadgeInfo badge;

    /**
     * 榜单信息
     */
    public BoardInfo board;

    /**
     * 频道编码
     */
    public String channelCode;

    /**
     * 价格
     */
    public String price;

    public TimeInfo getActivityTime() {
        return activityTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object's actor list.
     */
    public List<PersonInfo> getActorList() {
        return actorList;
    }

    public BadgeInfo getBadge() {
        return badge;
    }

    public BoardInfo getBoard() {
        return board;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public int getCityId() {
        return cityId;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public String getPhaseNumber() {
        return phaseNumber;
    }

    public String getPrice() {
        return price;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Named isHasVideo to pair with the boolean hasVideo field; it returns false until
     * setHasVideo(true) is called.
     */
    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }

    public void setActorList(List<PersonInfo> actorList) {
        this.actorList = actorList;
    }

    public void setBadge(BadgeInfo badge) {
        this.badge = badge;
    }

    public void setBoard(BoardInfo board) {
        this.board = board;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhaseNumber(String phaseNumber) {
        this.phaseNumber = phaseNumber;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
