/*
 * Mutable data holder for one game's full record, with every field public and also reachable
 * through plain getters and setters that do no checks. It carries the same kind of game data as
 * GameFeed.GameFeedItem, but several fields have different types: string id, price and region id,
 * a single aliases string, and paging-package time, board and image types. It also holds extra
 * content: rich-text detail, a media list and vote data. Nothing in the class ties related fields
 * together, so values such as mediaNum and the size of media are set independently.
 */
package app.feed.dto;

import app.allfuture.common.paging.BoardInfo;
import app.allfuture.common.paging.GameCategory;
import app.allfuture.common.paging.ChoiceInfo;
import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.TimeInfo;
import app.allfuture.common.paging.Vote;
import app.richeditor.model.CommentContent;

import java.util.List;

public class GameDetail {

    /**
     * Uses the paging package's TimeInfo, not the nested GameFeed.GameFeedItem.ActivityTime, so
     * converting between the two needs field-by-field mapping.
     */
    public TimeInfo activityTime;
    /**
     * One string here, whereas the feed item keeps aliases as a List<String>; this class does no
     * splitting or joining between the two forms.
     */
    public String aliases;
    public int attentionNum;
    public String bgColor;
    /**
     * This BoardInfo is the imported paging type; GameFeed.GameFeedItem.BoardInfo is an unrelated
     * nested class with the same simple name, so neither can be assigned to the other.
     */
    public BoardInfo board;
    public List<GameCategory> categories;
    public ImageInfo cover;
    /**
     * Typed as GameMedia, so isImage() is available on it, and that call throws if the media's
     * type is null.
     */
    public GameMedia coverMedia;
    public List<CommentContent> detail;
    public String developers;
    public String enName;
    public String gameWebSite;
    /**
     * String here but long on the feed item, so comparing ids across the two classes needs an
     * explicit conversion.
     */
    public String id;
    public int importance;
    public List<GameMedia> media;
    /**
     * Stored apart from media: a list of 3 entries with mediaNum 5 can exist, since no setter
     * updates one from the other.
     */
    public int mediaNum;
    /**
     * Kept as text, unlike the feed item's double price, so no numeric format is enforced here.
     */
    public String price;
    public String publisher;
    public String regionId;
    public String regionName;
    /**
     * Spelled relatedId here but relateId on the feed item, so code that copies by field name will
     * not pair them.
     */
    public String relatedId;
    public String releaseArea;
    public String siteId;
    public String siteName;
    public List<GameCategory> subChannels;
    public String subTitle;
    public String summary;
    /**
     * Uses GameCategory like categories and subChannels. The feed item's tags are GameTag instead.
     */
    public List<GameCategory> tags;
    public String title;
    public ChoiceInfo voteEdit;
    public List<Vote> votes;

    /**
     * Getters hand back the stored reference itself, so mutating a returned list changes this
     * object's state.
     */
    public TimeInfo getActivityTime() {
        return activityTime;
    }

    public String getAliases() {
        return aliases;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public String getBgColor() {
        return bgColor;
    }

    public BoardInfo getBoard() {
        return board;
    }

    public List<GameCategory> getCategories() {
        return categories;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public GameMedia getCoverMedia() {
        return coverMedia;
    }

    public List<CommentContent> getDetail() {
        return detail;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getEnName() {
        return enName;
    }

    public String getGameWebSite() {
        return gameWebSite;
    }

    public String getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    public List<GameMedia> getMedia() {
        return media;
    }

    public int getMediaNum() {
        return mediaNum;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getReleaseArea() {
        return releaseArea;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public List<GameCategory> getSubChannels() {
        return subChannels;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSummary() {
        return summary;
    }

    public List<GameCategory> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public ChoiceInfo getVoteEdit() {
        return voteEdit;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    /**
     * Setters assign the argument exactly as passed, with no null check or copy; a null list set
     * here is what the getter later returns.
     */
    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBoard(BoardInfo board) {
        this.board = board;
    }

    public void setCategories(List<GameCategory> categories) {
        this.categories = categories;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setCoverMedia(GameMedia coverMedia) {
        this.coverMedia = coverMedia;
    }

    public void setDetail(List<CommentContent> detail) {
        this.detail = detail;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGameWebSite(String gameWebSite) {
        this.gameWebSite = gameWebSite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setMedia(List<GameMedia> media) {
        this.media = media;
    }

    public void setMediaNum(int mediaNum) {
        this.mediaNum = mediaNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setReleaseArea(String releaseArea) {
        this.releaseArea = releaseArea;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSubChannels(List<GameCategory> subChannels) {
        this.subChannels = subChannels;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<GameCategory> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteEdit(ChoiceInfo voteEdit) {
        this.voteEdit = voteEdit;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
