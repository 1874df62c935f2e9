/*
 * Holds one activity's data as public fields with matching getters and setters, so reading or
 * writing a field directly has the same effect as going through its accessor. No method checks or
 * copies anything: each setter stores the given reference and each getter returns it, so object
 * and list fields stay null until set. Three fields start with non-zero defaults, so a freshly
 * built instance already has showPrice and online set to true and coverType set to "IMAGE".
 */
package app.allfuture.comment.model;
import app.richeditor.model.CommentContent;

import app.allfuture.common.paging.TimeInfo;
import app.tag.CommonTag;

import java.util.List;

public class ActivityItem {
    public Long id;
    public Long originalActivityId;
    /**
     * Like every list field here, this one is stored by reference, so a caller that changes the
     * list after calling setTemplateChannelIds will see that change when it reads the field back.
     */
    public List<Long> templateChannelIds;
    public String title;
    public String coverUrl;
    public List<CommentContent> detail;
    /**
     * When never set, this reads 0.0, the same as an explicit zero; showPrice is a separate flag
     * and nothing here ties it to this value.
     */
    public double price;
    public boolean showPrice = true;//是否显示价格
    public TimeInfo time;
    public String address;
    public List<String> adCode;
    public boolean online = true;//是否在线
    public String gps;
    /**
     * A plain string, so any value is accepted; it starts as "IMAGE", the same default that
     * CoverMedia.type uses.
     */
    public String  coverType = "IMAGE";
    public int importance;
    public List<CommonTag> channelTags;

    public List<String> getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public List<CommonTag> getChannelTags() {
        return channelTags;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<CommentContent> getDetail() {
        return detail;
    }

    public String getGps() {
        return gps;
    }

    public Long getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    public Long getOriginalActivityId() {
        return originalActivityId;
    }

    public double getPrice() {
        return price;
    }

    public List<Long> getTemplateChannelIds() {
        return templateChannelIds;
    }

    public TimeInfo getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setAdCode(List<String> adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelTags(List<CommonTag> channelTags) {
        this.channelTags = channelTags;
    }

    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDetail(List<CommentContent> detail) {
        this.detail = detail;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOriginalActivityId(Long originalActivityId) {
        this.originalActivityId = originalActivityId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setTemplateChannelIds(List<Long> templateChannelIds) {
        this.templateChannelIds = templateChannelIds;
    }

    public void setTime(TimeInfo time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
