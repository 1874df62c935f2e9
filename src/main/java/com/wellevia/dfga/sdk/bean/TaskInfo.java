/*
 * Plain holder for a task's identifiers: task, application and channel IDs plus a version string,
 * with chainable setters and a log-friendly toString. BaseConfig gets one from TaskInfoManager and
 * passes its getAid and getTid values into the server config request.
 */
package com.wellevia.dfga.sdk.bean;

public class TaskInfo {
    public int mTid;//任务ID
    public int mAid;//应用ID
    public int mChannelId;//渠道ID
    public String mTaskVersion;//版本号

    public TaskInfo() {
    }

    /**
     * Fills all four fields at once; because the fields are also public, callers can write them
     * directly without going through the setters.
     */
    public TaskInfo(int mTid, int mAid, int mChannelId, String mTaskVersion) {
        this.mTid = mTid;
        this.mAid = mAid;
        this.mChannelId = mChannelId;
        this.mTaskVersion = mTaskVersion;
    }

    public int getAid() {
        return mAid;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public String getTaskVersion() {
        return mTaskVersion;
    }

    public int getTid() {
        return mTid;
    }

    public TaskInfo setAid(int mAid) {
        this.mAid = mAid;
        return this;
    }

    public TaskInfo setChannelId(int mChannelId) {
        this.mChannelId = mChannelId;
        return this;
    }

    public TaskInfo setTaskVersion(String mTaskVersion) {
        this.mTaskVersion = mTaskVersion;
        return this;
    }

    public TaskInfo setTid(int mTid) {
        this.mTid = mTid;
        return this;
    }

    @Override
    public String toString() {
        // Prints aid before tid, which is the reverse of the field order.
        return "TaskInfo : aid=" + mAid + ", tid=" + mTid +
                ", channelId=" + mChannelId + ", taskVersion=\'" + mTaskVersion;
    }
}
