/*
 * Holds one comment together with a page of its replies: commentResponse is the single comment,
 * replyComments is the page, and hasNext with nextFromComment describes what follows. It mirrors
 * the paging and count fields of CommentListResponse but has no hot list and no transmit counter.
 * Its accessors only store and return references.
 */
package app.allfuture.comment.model;

import java.util.List;

/**
 * <p>Description: 社交评论信息 </p>
 */

public class CommentPage {

    public boolean hasNext;

    public int hotCommentCount;

    public int allCommentCount;

    public List<Comment> replyComments;

    public long nextFromComment;

    /**
     * A single Comment, which can carry its own replyComments; this class keeps its reply page in
     * a separate field and does not link the two.
     */
    public Comment commentResponse;

    public int getAllCommentCount() {
        return allCommentCount;
    }

    public Comment getCommentResponse() {
        return commentResponse;
    }

    public int getHotCommentCount() {
        return hotCommentCount;
    }

    public long getNextFromComment() {
        return nextFromComment;
    }

    public List<Comment> getReplyComments() {
        return replyComments;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setAllCommentCount(int allCommentCount) {
        this.allCommentCount = allCommentCount;
    }

    public void setCommentResponse(Comment commentResponse) {
        this.commentResponse = commentResponse;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHotCommentCount(int hotCommentCount) {
        this.hotCommentCount = hotCommentCount;
    }

    public void setNextFromComment(long nextFromComment) {
        this.nextFromComment = nextFromComment;
    }

    public void setReplyComments(List<Comment> replyComments) {
        this.replyComments = replyComments;
    }
}
