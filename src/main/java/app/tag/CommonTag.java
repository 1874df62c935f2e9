/*
 * Models a tag as a mutable record, filled and read either through its public fields or through
 * the matching accessors. Besides plain data, it turns its feed settings and history flag into a
 * card feed configuration, with a default feed style when no feed info is set. It can also reduce
 * itself to an id-and-name pair for channel use. Related tags nest as further instances of the
 * same type.
 */
package app.tag;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.uibean.CardFeedConfig;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null object it reaches is itself
 * serializable, including cover, bgImage, feeds, shareInfo and each related tag.
 */
public class CommonTag implements Serializable {
    public long id;
    public long commonTagId;
    public long parentId;
    public String otherName;
    public long categoryId;
    public String name;
    public String enName;
    public String abbreviation;
    public ImageInfo cover;
    public ImageInfo bgImage;
    public long focusNum;
    public long discussNum;
    public int attentionType;
    public boolean hasFollowed;
    public String action;
    public String bgColor;
    public String path;
    public String module;
    public long moduleId;
    public boolean regionType;
    /**
     * May be null; createCardFeedConfig then builds a default in its place rather than failing.
     */
    public FeedInfo feeds;
    public ShareInfo shareInfo;
    /**
     * Holds tags of this same type, and each of them may carry related tags of its own.
     */
    public List<CommonTag> relatedCommonTag;
    public boolean isOfficialChannel;
    /**
     * Copied as is into each card feed configuration built by createCardFeedConfig.
     */
    public boolean showHistory;
    public boolean teamOrNot;

    /**
     * Builds a new configuration on each call from the current feeds and showHistory. The feed
     * info attached is either the feeds object itself or, when feeds is null, a fresh one with an
     * empty style. Either way it then gets the fixed tag feed source and a one-entry list of extra
     * sources, so two calls yield two configurations with the same endpoints.
     */
    public CardFeedConfig createCardFeedConfig() {
        CardFeedConfig cardFeedConfig = new CardFeedConfig();
        // A reference to the field, not a copy, so a non-null feeds object is the very one handed
        // to the configuration.
        FeedInfo feedInfo = feeds;
        if (feedInfo == null) {
            // 未下发 feeds 时使用默认样式
            FeedInfo.FeedStyle feedStyle = new FeedInfo.FeedStyle();
            feedInfo = new FeedInfo();
            feedInfo.setStyle(feedStyle);
        }
        cardFeedConfig.setFeedInfo(feedInfo);
        // Set through the configuration after the feed info is attached, so it applies on both the
        // supplied and the default path.
        cardFeedConfig.getFeedInfo().setSource("/api/m/future/commonTag/v1/n/tag/feed");
        // A new list on each call, holding the one special-feed endpoint.
        ArrayList<String> extendSources = new ArrayList<>();
        extendSources.add("/api/m/future/commonTag/v1/n/tag/special/feed");
        cardFeedConfig.getFeedInfo().setExtendSources(extendSources);
        cardFeedConfig.setShowHistory(showHistory);
        return cardFeedConfig;
    }

    /**
     * The accessors below return or store the field directly, without checks or copies, so a
     * caller holding a returned list or image object shares it with this tag.
     */
    public String getAbbreviation() {
        return abbreviation;
    }

    public String getAction() {
        return action;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public ImageInfo getBgImage() {
        return bgImage;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getCommonTagId() {
        return commonTagId;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public long getDiscussNum() {
        return discussNum;
    }

    public String getEnName() {
        return enName;
    }

    public FeedInfo getFeeds() {
        return feeds;
    }

    public long getFocusNum() {
        return focusNum;
    }

    public long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    public String getOtherName() {
        return otherName;
    }

    public long getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public List<CommonTag> getRelatedCommonTag() {
        return relatedCommonTag;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public boolean isOfficialChannel() {
        return isOfficialChannel;
    }

    public boolean isRegionType() {
        return regionType;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public boolean isTeamOrNot() {
        return teamOrNot;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(ImageInfo bgImage) {
        this.bgImage = bgImage;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setDiscussNum(long discussNum) {
        this.discussNum = discussNum;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFeeds(FeedInfo feeds) {
        this.feeds = feeds;
    }

    public void setFocusNum(long focusNum) {
        this.focusNum = focusNum;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter drops the is prefix, so this setter pairs with isOfficialChannel() and writes
     * the isOfficialChannel field.
     */
    public void setOfficialChannel(boolean officialChannel) {
        isOfficialChannel = officialChannel;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRegionType(boolean regionType) {
        this.regionType = regionType;
    }

    public void setRelatedCommonTag(List<CommonTag> relatedCommonTag) {
        this.relatedCommonTag = relatedCommonTag;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }

    public void setTeamOrNot(boolean teamOrNot) {
        this.teamOrNot = teamOrNot;
    }


    /**
     * Only id and name are passed on; every other field, related tags included, is left out of the
     * result.
     */
    public Tag2 toChannelTag() {
        return new Tag2(id, name);
    }
}
