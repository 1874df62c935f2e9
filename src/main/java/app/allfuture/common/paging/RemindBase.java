/*
 * Serializable base reminder record with ids for the reminder, its activity and its group, plus a
 * channel code and a remind type string. RemindDetail and CalendarRemind build on it, and
 * CalendarRemind.getDesc compares remindType against the exact strings SYSTEM and NORMAL, so any
 * other spelling or casing falls through to its genre branch.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class RemindBase implements Serializable {

    public long activityId;
    public String channelCode;
    public long groupId;
    public long remindId;
    // e.g. SYSTEM, NORMAL
    public String remindType;

    public long getActivityId() {
        return activityId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getRemindId() {
        return remindId;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setRemindId(long remindId) {
        this.remindId = remindId;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

}
