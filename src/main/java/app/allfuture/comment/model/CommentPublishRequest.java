/*
 * Describes a comment to publish: its rich content, the post it belongs to through socialType and
 * socialId, and its place in a thread through the root, parent and target-user ids plus a level.
 * The fields are public, and the accessors add no checks.
 */
package app.allfuture.comment.model;
import app.richeditor.model.CommentContent;

import java.util.List;

/**
 * <p>Description:  发布请求 </p>
 */

public class CommentPublishRequest {

    /**
     * A primitive long, so an id that was never set is 0 rather than null; the same holds for
     * parentCommentId and toUserId.
     */
    public long rootCommentId;

    public long parentCommentId;

    public List<CommentContent> content;

    public long socialId;

    public String socialType;

    public long toUserId;

    /**
     * Starts at 1, while Comment.commentLevel starts at 0, so a request built without calling
     * setCommentLevel carries 1.
     */
    public int commentLevel=1;


    public int getCommentLevel() {
        return commentLevel;
    }

    public List<CommentContent> getContent() {
        return content;
    }

    public long getParentCommentId() {
        return parentCommentId;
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

    public long getToUserId() {
        return toUserId;
    }

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setContent(List<CommentContent> content) {
        this.content = content;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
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

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
