/*
 * Gathers the parameters for fetching one post's comments: the post through socialType and
 * socialId, whether hot comments are wanted, the sort direction, the page size and a starting
 * cursor. ReplyCommentRequest extends this class and overrides every accessor except the
 * needHotComment pair.
 */
package app.allfuture.comment.model;

/**
 * <p>Description:   请求参数 </p>
 */

public class CommentRequest {

    public String socialType;

    public long socialId;

    public boolean needHotComment;

    public boolean desc;

    public int count;

    /**
     * A primitive, so an unset cursor is 0, and count likewise starts at 0.
     */
    public long from;

    public int getCount() {
        return count;
    }

    public long getFrom() {
        return from;
    }

    public long getSocialId() {
        return socialId;
    }

    public String getSocialType() {
        return socialType;
    }

    public boolean isDesc() {
        return desc;
    }

    public boolean isNeedHotComment() {
        return needHotComment;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public void setNeedHotComment(boolean needHotComment) {
        this.needHotComment = needHotComment;
    }

    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }
}
