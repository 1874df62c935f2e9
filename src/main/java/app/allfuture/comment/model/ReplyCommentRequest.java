/*
 * Extends CommentRequest to fetch replies under one root comment, adding rootCommentId and
 * needRootComment. It redeclares count, desc, from, socialId and socialType and overrides their
 * accessors to use these new fields. needHotComment still lives only in the parent class.
 */
package app.allfuture.comment.model;

public class ReplyCommentRequest extends CommentRequest{
   public long  rootCommentId;

   public boolean needRootComment;

   // These fields shadow the ones of CommentRequest; the overrides below use them
   public int count;

   public boolean desc;

   public long from;

   /**
    * Code that reads the public field socialId through a CommentRequest-typed reference gets the
    * parent's field, which these setters never write; the overridden getters return this one.
    */
   public long socialId;

   public String socialType;

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public long getFrom() {
        return from;
    }

    public long getRootCommentId() {
        return rootCommentId;
    }

    @Override
    public long getSocialId() {
        return socialId;
    }

    @Override
    public String getSocialType() {
        return socialType;
    }

    @Override
    public boolean isDesc() {
        return desc;
    }

    public boolean isNeedRootComment() {
        return needRootComment;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    @Override
    public void setFrom(long from) {
        this.from = from;
    }

    public void setRootCommentId(long rootCommentId) {
        this.rootCommentId = rootCommentId;
    }

    public void setNeedRootComment(boolean needRootComment) {
        this.needRootComment = needRootComment;
    }

    @Override
    public void setSocialId(long socialId) {
        this.socialId = socialId;
    }

    @Override
    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }
}
