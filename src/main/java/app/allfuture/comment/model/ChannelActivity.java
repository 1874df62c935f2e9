/*
 * Bundles one channel activity: its text, price, time, location, tags and a list of cover media,
 * each with a plain getter and setter that store and return the same reference without checks.
 * Unlike ActivityItem, it holds covers as CoverMedia entries rather than as a single cover URL and
 * type. None of its fields has a default, so every reference starts null and price starts at 0.0.
 */
package app.allfuture.comment.model;
import app.richeditor.model.CommentContent;

import app.allfuture.common.paging.TimeInfo;
import app.tag.CommonTag;

import java.util.List;

public class ChannelActivity {

    public String title;

    public String channelCode;

    public String channelName;

    public double price;

    public TimeInfo activityTime;

    public List<CommentContent>  detail;

    public String address;

    public String gps;

    public List<CommonTag> relatedCommonTag;

    /**
     * Each entry works out its own cover address through CoverMedia.coverUrl, which reads the
     * image or the video depending on that entry's type; this list is null until set, and nothing
     * in this class picks which entry to use.
     */
    public List<CoverMedia> coverMedias;

    public TimeInfo getActivityTime() {
        return activityTime;
    }

    public String getAddress() {
        return address;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public List<CoverMedia> getCoverMedias() {
        return coverMedias;
    }

    public List<CommentContent> getDetail() {
        return detail;
    }

    public String getGps() {
        return gps;
    }

    public double getPrice() {
        return price;
    }

    public List<CommonTag> getRelatedCommonTag() {
        return relatedCommonTag;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCoverMedias(List<CoverMedia> coverMedias) {
        this.coverMedias = coverMedias;
    }

    public void setDetail(List<CommentContent> detail) {
        this.detail = detail;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRelatedCommonTag(List<CommonTag> relatedCommonTag) {
        this.relatedCommonTag = relatedCommonTag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
