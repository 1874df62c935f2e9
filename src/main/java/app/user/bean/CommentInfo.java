/*
 * Carries the comment section settings of one item, made up of a flag, the comment area link and
 * the list of content blocks, each exposed through a plain getter and setter.
 */
package app.user.bean;

import app.richeditor.model.CommentContent;

import java.util.List;

public class CommentInfo {

    /**
     * 是否屏蔽评论
     */
    public boolean commentStatus;

    /**
     * 评论区链接
     */
    public String commentUrl;

    /**
     * 评论内容模块列表
     */
    public List<CommentContent> commentContent;

    /**
     * Returns the stored list itself, so changes the caller makes to the list change this object,
     * and the result is null until a list is set.
     */
    public List<CommentContent> getCommentContent() {
        return commentContent;
    }

    public boolean getCommentStatus() {
        return commentStatus;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentContent(List<CommentContent> commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentStatus(boolean commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

}
