/*
 * Schedule time of an item: start and end times as strings, an accuracy code, an optional list of
 * time strings, a description, and weekend and lunar flags. Millisecond values are parsed from the
 * strings by DateUtils on each call, and equality and hashing look only at accuracy and start
 * time.
 */
package app.allfuture.common.paging;

import app.calendar.reminder.DateUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TimeInfo implements Serializable, Cloneable {

    public String startTime;

    public String endTime;

    public String accuracy;

    public List<String> timeList;

    public String timeDesc;

    public boolean weekend;

    public boolean showLunar = false;

    public String getAccuracy() {
        return accuracy;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Parsed anew from endTime on every call, as getStartTimeMillis is from startTime; nothing is
     * cached, so a changed string changes the next value.
     */
    public long getEndTimeMillis() {
        return DateUtils.parseTimeMillis(endTime, true);
    }


    public String getStartTime() {
        return startTime;
    }

    public long getStartTimeMillis() {
        return DateUtils.parseTimeMillis(startTime, true);
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    /**
     * Null-safe, case-insensitive match: with accuracy "month", isAccuracy("MONTH") is true; with
     * accuracy null it is false for any code.
     */
    public boolean isAccuracy(String code) {
        return this.accuracy != null && this.accuracy.equalsIgnoreCase(code);
    }

    /**
     * True only for MONTH or YEAR, ignoring case; a null or any other accuracy gives false.
     */
    public boolean notExact() {
        return "MONTH".equalsIgnoreCase(accuracy) || "YEAR".equalsIgnoreCase(accuracy);
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public void setWeekend(boolean weekend) {
        this.weekend = weekend;
    }


    public boolean isWeekend() {
        return weekend;
    }

    public boolean isShowLunar() {
        return showLunar;
    }

    public void setShowLunar(boolean showLunar) {
        this.showLunar = showLunar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TimeInfo.class != o.getClass()) return false;
        TimeInfo timeInfo = (TimeInfo) o;
        // Only accuracy and startTime count: two infos with the same start and accuracy but
        // different end times or descriptions are equal, and hashCode uses the same two fields.
        return Objects.equals(accuracy, timeInfo.accuracy) && Objects.equals(startTime, timeInfo.startTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accuracy, startTime);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same timeList instance.
        return super.clone();
    }
}
