/*
 * Holds one post with its title, summary, rich content, author, counters and like state. Through
 * convertToComment it can turn itself into a Comment, so the post can be handled with
 * comment-shaped data. The other methods only store and return fields.
 */
package app.allfuture.comment.model;
import app.richeditor.model.CommentContent;

import app.allfuture.common.paging.UserInfo2;

import java.util.List;

public class SocialPost {

    /**
     * id
     */
    public long id;

    /**
     * 标题
     */
    public String title;

    /**
     * 需要截取的文字摘要
     */
    public String summary;

    /**
     * 需要渲染到页面的富文本内容
     */
    public List<CommentContent> content;

    /**
     * 作者信息
     */
    public UserInfo2 authorInfo;

    /**
     * 点赞数量
     */
    public int likeNum;

    /**
     * 评论数量
     */
    public int commentNum;

    /**
     * 转发数量
     */
    public int transmitNum;

    /**
     * 当前登录用户是否点赞过该帖子
     */
    public boolean isLike;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * Copied unchanged into the converted Comment, so a null here stays null there.
     */
    public String socialType;

    /**
     * 将Post实体对象转换成Comment对象
     */
    public Comment convertToComment()
    {
        // Copies id, content, createTime, socialType, likeNum and the author (as userInfo). title,
        // summary, commentNum, transmitNum and isLike are not carried over, so the result has
        // isLike false, replyNum 0, socialId 0, and null replyComments and toUserInfo.
        Comment comment=new Comment();
        comment.setId(this.getId());
        // Passes the same list object, so later changes to this post's content list also appear in
        // the comment.
        comment.setContent(this.getContent());
        comment.setCreateTime(this.getCreateTime());
        comment.setSocialType(this.getSocialType());
        comment.setLikeNum(this.getLikeNum());
        comment.setUserInfo(this.getAuthorInfo());
        // Set to true without any condition, whatever the post's data.
        comment.setCanDelete(true);
        return comment;
    }


    public UserInfo2 getAuthorInfo() {
        return authorInfo;
    }

    public int getCommentNum() {
        return commentNum;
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

    public String getSocialType() {
        return socialType;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAuthorInfo(UserInfo2 authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }
}
