/*
 * Describes a site: id, name, address, a gps string, a module id and module string, an activity
 * count, an action string, a follow flag and an attention type. FeedItemEx holds one of these as
 * its site. Fields are public with plain getters and setters and no validation, so numeric fields
 * default to 0 and strings to null until assigned.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class Site implements Serializable {
    public long id;
    public String name;
    public String address;
    /**
     * gps is kept as one string; nothing here parses or checks its format.
     */
    public String gps;
    public long moduleId;
    public int activityNum;
    public String action;
    public String module;
    public boolean hasFollowed;
    public int attentionType;

    public String getAction() {
        return action;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public String getAddress() {
        return address;
    }

    public int getAttentionType() {
        return attentionType;
    }

    public String getGps() {
        return gps;
    }

    public long getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getName() {
        return name;
    }

    /**
     * The boolean getter applies the is-prefix to the field name hasFollowed, which gives
     * isHasFollowed.
     */
    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttentionType(int attentionType) {
        this.attentionType = attentionType;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
