/*
 * A reporting record holding a page, an action, a session, free-form parameters, timing text and
 * UA. It is serialized with fastjson, which writes UA under the key "UA". The param object is
 * created once and only merged into, so any number of setParam and setResidenceTime calls add to
 * the same map.
 */
package com.brimemex.future.marble.moudle.allFuture.common.report.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 上报数据实体
 */
public class Analysis {
    /**
     * 页面名称
     */
    public String pageName;
    /**
     * 用户行为类型
     */
    public String actionType;
    /**
     * 会话ID
     */
    public String sessionID;
    /**
     * 埋点数据结构
     */
    public JSONObject param = new JSONObject();

    /**
     * 时间统计
     */
    public String timeTracking;

    @JSONField(name = "UA")
    public String UA;

    /**
     * 时间，不参与序列化
     */
    public transient long time;

    public Analysis() {
    }

    public Analysis(String pageName, String actionType) {
        this.pageName = pageName;
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }

    public String getPageName() {
        return pageName;
    }

    public JSONObject getParam() {
        return param;
    }

    /**
     * Merges the entries of the given object into the existing map, not replacing it. Keys that
     * already exist are overwritten by the argument's values.
     */
    public void setParam(JSONObject param) {
        this.param.getInnerMap().putAll(param.getInnerMap());
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * Stored inside param, so a later setParam carrying a residenceTime key will replace this
     * value.
     */
    public void setResidenceTime(String time) {
        param.getInnerMap().put("residenceTime", time);
    }

    public long getTime() {
        return time;
    }

    public String getTimeTracking() {
        return timeTracking;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeTracking(String timeTracking) {
        this.timeTracking = timeTracking;
    }

    public String getUA() {
        return UA;
    }

    public void setUA(String UA) {
        this.UA = UA;
    }
}
