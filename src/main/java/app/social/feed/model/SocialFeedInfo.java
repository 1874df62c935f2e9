/*
 * Feed item model for a single post: counters, author, text, media, related circles and
 * activities, jump actions, a share poster, tags and a VoteInfo. It implements FeedModel so it can
 * sit in the same feed list as the other models, and Serializable so it can be written by Java
 * serialization. Writing an instance succeeds only if every non-null referenced object, such as
 * UserInfo2, ImageInfo or VoteInfo, is serializable as well. Apart from getSocialType, every
 * accessor reads or writes its field directly, with no checks.
 */
package app.social.feed.model;

import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.UserInfo2;
import app.allfuture.common.paging.VideoInfo;
import app.user.bean.CircleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it and makes previously serialized instances unreadable.
 */
public class SocialFeedInfo implements FeedModel, Serializable {

    public long id; // 社群id
    public String socialType; // 社群类型
    /**
     * Plain int counters with no bounds check; setLikeNum and setCommentNum accept negative values
     * exactly as given.
     */
    public int likeNum; // 点赞数
    public int commentNum; // 评论数
    public UserInfo2 authorInfo; // 用户信息
    public String title; // 标题
    public String summary; // 摘要
    public String introduction; // 介绍
    /**
     * Setters store list references and getters return them as they are, so a caller that mutates
     * a returned list changes this item.
     */
    public List<ImageInfo> images; // 图片
    public List<VideoInfo> videos; // 视频
    /**
     * Both times are kept as raw strings; this class does no parsing or format check on them.
     */
    public String createTime; // 发布时间
    public String replyTime; // 最后回复时间
    public List<CircleInfo> circles; // 相关圈子
    public List<String> relatedActivityIds; // 相关活动id
    public List<ActivityInfo> activities; // 活动
    public String action; // 跳转动作
    /**
     * The field is named isLike while its accessors are isLike() and setLike(boolean), so the
     * bean-style property name derived from the accessors is "like", not the field name.
     */
    public boolean isLike; // 是否点赞
    public int module; // 来自模块
    public String transmitAction; // 转发动作
    public int transmitNum;//转发数
    public ImageInfo poster; // 分享海报图
    public List<String> tags;
    public boolean recommend;// 是否推荐

    /**
     * No default is applied here: getVoteInfo returns null whenever this field was never set.
     */
    public VoteInfo voteInfo;

    public String getAction() {
        return action;
    }

    public List<ActivityInfo> getActivities() {
        return activities;
    }

    public UserInfo2 getAuthorInfo() {
        return authorInfo;
    }

    public List<CircleInfo> getCircles() {
        return circles;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLikeNum() {
        return likeNum;
    }


    public int getModule() {
        return module;
    }

    public ImageInfo getPoster() {
        return poster;
    }

    public List<String> getRelatedActivityIds() {
        return relatedActivityIds;
    }

    public String getReplyTime() {
        return replyTime;
    }

    /**
     * Falls back to "circle" only when the field is null, so a post received without socialType
     * reads as "circle" while the field itself stays null; an empty string is returned unchanged.
     */
    public String getSocialType() {
        return socialType == null ? "circle" : socialType;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getTransmitAction() {
        return transmitAction;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    public List<VideoInfo> getVideos() {
        return videos;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivities(List<ActivityInfo> activities) {
        this.activities = activities;
    }

    public void setAuthorInfo(UserInfo2 authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCircles(List<CircleInfo> circles) {
        this.circles = circles;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }


    public void setModule(int module) {
        this.module = module;
    }

    public void setPoster(ImageInfo poster) {
        this.poster = poster;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setRelatedActivityIds(List<String> relatedActivityIds) {
        this.relatedActivityIds = relatedActivityIds;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransmitAction(String transmitAction) {
        this.transmitAction = transmitAction;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }

    public void setVideos(List<VideoInfo> videos) {
        this.videos = videos;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }
}
