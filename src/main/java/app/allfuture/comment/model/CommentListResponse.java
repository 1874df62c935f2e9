/*
 * Carries one page of a comment list: a flag and a cursor for fetching more, three counters, and
 * two comment lists that may both be filled. Every accessor only stores or returns its field, so
 * the counts are not computed from the list sizes and can differ from them.
 */
package app.allfuture.comment.model;

import java.util.List;

/**
 * <p>Description: 评论列表  </p>
 */

public class CommentListResponse {

    public boolean hasNext;

    public int hotCommentCount;

    public int allCommentCount;

    public int transmitNum;

    public List<Comment> hotComments;

    public List<Comment> comments;

    /**
     * Starts at 0, and there is no separate unset flag, so a cursor that was never set cannot be
     * told apart from one set to 0.
     */
    public long nextFromComment;


    public int getAllCommentCount() {
        return allCommentCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getHotCommentCount() {
        return hotCommentCount;
    }

    public List<Comment> getHotComments() {
        return hotComments;
    }

    public long getNextFromComment() {
        return nextFromComment;
    }

    public int getTransmitNum() {
        return transmitNum;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setAllCommentCount(int allCommentCount) {
        this.allCommentCount = allCommentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHotCommentCount(int hotCommentCount) {
        this.hotCommentCount = hotCommentCount;
    }

    public void setHotComments(List<Comment> hotComments) {
        this.hotComments = hotComments;
    }

    public void setNextFromComment(long nextFromComment) {
        this.nextFromComment = nextFromComment;
    }

    public void setTransmitNum(int transmitNum) {
        this.transmitNum = transmitNum;
    }
}
