/*
 * A work period kept in two forms. The first is start and end time strings with notes and a
 * description, exchanged as JSON. The second is startDate and endDate as WorkDate objects, held
 * only in memory. The two forms are set on their own and never kept in step with each other, so
 * setting a date does not change the matching time string.
 */
package com.brimemex.future.marble.common.upload.model.bean;

import app.search.ui.worktime.bean.WorkDate;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Implements Serializable so that instances can go through Java object serialization as well as
 * JSON.
 */
public class WorkTime implements Serializable {
    @JSONField(name = "startTime")
    public String startTimeStr;
    @JSONField(name = "endTime")
    public String endTimeStr;
    @JSONField(name = "startNote")
    public String startNote;
    @JSONField(name = "endNote")
    public String endNote;
    @JSONField(name = "timeDesc")
    public String timeDesc;

    /**
     * serialize=false keeps both WorkDate fields out of the JSON output, so only the string fields
     * are sent.
     */
    @JSONField(serialize = false)
    public WorkDate startDate;
    @JSONField(serialize = false)
    public WorkDate endDate;

    public String getEndNote() {
        return endNote;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getStartNote() {
        return startNote;
    }
    public String getStartTimeStr() {
        return startTimeStr;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    // Always null; the date is only held in the field.
    public WorkDate getEndDate() {
        return null;
    }
    // Always null; the date is only held in the field.
    public WorkDate getStartDate() {
        return null;
    }
    /**
     * Stores only the field; endTimeStr keeps whatever value it had before.
     */
    public void setEndDate(WorkDate endDate) {
        this.endDate = endDate;
    }
    public void setEndNote(String endNote) {
        this.endNote = endNote;
    }
    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
    /**
     * Stores only the field; startTimeStr is left unchanged.
     */
    public void setStartDate(WorkDate startDate) {
        this.startDate = startDate;
    }
    public void setStartNote(String startNote) {
        this.startNote = startNote;
    }
    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

}
