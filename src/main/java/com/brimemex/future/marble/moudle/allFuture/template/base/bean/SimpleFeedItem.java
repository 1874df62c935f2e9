/*
 * Lightweight feed entry holding an id, title, phase number, region name, an action string and an
 * activity time, plus online and selected flags. All fields are public and the accessors only read
 * or assign them; both flags start false and id starts at 0 until set.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import app.allfuture.common.paging.TimeInfo;

import java.io.Serializable;

public class SimpleFeedItem implements Serializable {
    /**
     * id is a long, unlike the int ids in Region and Tag.
     */
    public long id;
    public String title;
    public String phaseNumber;
    public String regionName;
    public boolean online;
    public boolean selected;
    public String action;


    /**
     * The TimeInfo is stored by reference, so later changes to the passed object show through
     * getActivityTime.
     */
    public TimeInfo activityTime;

    public String getAction() {
        return action;
    }

    public TimeInfo getActivityTime() {
        return activityTime;
    }

    public long getId() {
        return id;
    }

    public String getPhaseNumber() {
        return phaseNumber;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPhaseNumber(String phaseNumber) {
        this.phaseNumber = phaseNumber;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
