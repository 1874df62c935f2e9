/*
 * Holds one activity record as a plain mutable bean. Each public field has a getter that returns
 * it unchanged and a setter that overwrites it, with no validation or defaults. Because the fields
 * are public, callers can use the field or its accessors, and both reach the same state. Strings
 * and the cover stay null until set.
 */
package app.user.bean;

import app.allfuture.common.paging.MediaItem;

public class ActivityInfo {
    public String action;
    public String auditResult;
    public String auditStatus;
    /**
     * The counts are longs, so commentNum, likeNum and readNum read as zero, never null, when
     * absent.
     */
    public long commentNum;
    public MediaItem cover;
    /**
     * Kept as a raw string, with no parsing or format check here.
     */
    public String createTime;
    public long id;
    public long likeNum;
    public String name;
    /**
     * This long is separate from id, and nothing here links or compares the two.
     */
    public long originalActivityId;
    public long readNum;

    public String getAction() {
        return action;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public MediaItem getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public String getName() {
        return name;
    }

    public long getOriginalActivityId() {
        return originalActivityId;
    }

    public long getReadNum() {
        return readNum;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public void setCover(MediaItem cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalActivityId(long originalActivityId) {
        this.originalActivityId = originalActivityId;
    }

    public void setReadNum(long readNum) {
        this.readNum = readNum;
    }
}
