/*
 * Plain data holder for an activity entry, with public fields, matching getters and setters, and
 * the range list inherited from RangeContainer. The setters store their arguments as given, with
 * no checks or copies.
 */
package app.city.search.model.item;

import app.allfuture.common.paging.TimeInfo;

import java.util.List;

public class ActivityItem extends RangeContainer {
    public String action;
    /**
     * activityId and activitySource default to the string "0". Every other field, including the
     * inherited rangeList, starts as null.
     */
    public String activityId = "0";
    public TimeInfo activityTime;
    public String activitySource = "0";
    public String commonTagName;
    public List<String> extra;
    public String title;

    public String getAction() {
        return this.action;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getActivitySource() {
        return this.activitySource;
    }

    public TimeInfo getActivityTime() {
        return this.activityTime;
    }

    public String getCommonTagName() {
        return this.commonTagName;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this item.
     */
    public List<String> getExtra() {
        return this.extra;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAction(String str) {
        this.action = str;
    }

    public void setActivityId(String str) {
        this.activityId = str;
    }

    public void setActivitySource(String str) {
        this.activitySource = str;
    }

    public void setActivityTime(TimeInfo timeInfo) {
        this.activityTime = timeInfo;
    }

    public void setCommonTagName(String str) {
        this.commonTagName = str;
    }

    public void setExtra(List<String> list) {
        this.extra = list;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
