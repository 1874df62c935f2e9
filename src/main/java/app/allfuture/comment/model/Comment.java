/*
 * Represents one comment and nests its replies through replyComments, a list of further Comment
 * objects, so one instance can carry a whole thread. rootCommentId and commentLevel place a
 * comment within that tree, and toUserInfo holds a second user alongside the author in userInfo.
 * The like flag is stored in the field isLike, with accessors isLike() and setLike(), so its bean
 * property name is like. Instances are also built by SocialPost.convertToComment.
 */
package app.allfuture.comment.model;
import app.richeditor.model.CommentContent;

import app.allfuture.common.paging.UserInfo2;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Description: 单条评论</p>
 */

public class Comment implements Serializable {
    /**
     * id
     */
    public long id;

    /**
     * socialType
     */
    public String socialType;

    /**
     * socialId
     */
    public long socialId;

    /**
     * 内容
     */
    public List<CommentContent> content;

    /**
     * 用户信息
     */
    public UserInfo2 userInfo;

    /**
     * 点赞数
     */
    public int likeNum;

    /**
     * 回复数
     */
    public int replyNum;

    /**
     * 目标类型
     */
    public String targetType;

    /**
     * toUserInfo
     */
    public UserInfo2 toUserInfo;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 是否已赞
     */
    public boolean isLike;

    public long rootCommentId;//最外层的评论
    /**
     * Starts at 0, whereas CommentPublishRequest starts its commentLevel at 1.
     */
    public int commentLevel;


    /**
     * Each element is itself a Comment with its own replyComments, so a recursive walk goes as
     * deep as the data does; the field is null until set, which is not the same as an empty list.
     */
    public List<Comment> replyComments;


    /**
     * Defaults to false; SocialPost.convertToComment is the only code shown that sets it to true.
     */
    public boolean canDelete;



    public int getCommentLevel() {
        return commentLevel;
    }

    public List<CommentContent> getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public List<Comment> getReplyComments() {
        return replyComments;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public long getRootCommentId() {
        return rootCommentId;
    }

    public long getSocialId() {
        return socialId;
    }

    public String getSocialType() {
        return socialType;
    }

    public String getTargetType() {
        return targetType;
    }

    public UserInfo2 getToUserInfo() {
        return toUserInfo;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(List<CommentContent> content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The parameter is named like and writes the field isLike directly, which pairs with the
     * isLike() getter.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReplyComments(List<Comment> replyComments) {
        this.replyComments = replyComments;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setRootCommentId(long rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setToUserInfo(UserInfo2 toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setUserInfo(UserInfo2 userInfo) {

        this.userInfo = userInfo;
    }

}
