/*
 * Plain data holder for one activity entry: its id, titles, importance, tag name, jump url, time
 * window and color scheme. Each getter and setter only reads or writes its field, with no
 * validation or defaults, so unset strings and nested objects stay null and ints stay 0. The
 * nested ColorScheme and ActivityTime keep their values as strings exactly as set, and nothing in
 * this class parses them.
 */
package app.scene.model;

import java.util.List;

public class ActivityInfo {
    /**
     * Zero when never set, because int fields default to 0; importance behaves the same way.
     */
    public int activityId;
    public String title;
    public String shortTitle;
    public String subTitle;
    public int importance;
    public String commonTagName;
    public String jumpUrl;
    /**
     * Null until set, so readers must check it before reading its start or end time.
     */
    public ActivityTime activityTime;
    /**
     * Null until set, like activityTime; check it before reading any color.
     */
    public ColorScheme fullViewColor;

    public int getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getImportance() {
        return importance;
    }

    public String getCommonTagName() {
        return commonTagName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public ActivityTime getActivityTime() {
        return activityTime;
    }

    public ColorScheme getFullViewColor() {
        return fullViewColor;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setCommonTagName(String commonTagName) {
        this.commonTagName = commonTagName;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setActivityTime(ActivityTime activityTime) {
        this.activityTime = activityTime;
    }

    public void setFullViewColor(ColorScheme fullViewColor) {
        this.fullViewColor = fullViewColor;
    }

    /**
     * Colors are kept as raw strings, so any format check or parsing falls to the code that
     * applies them.
     */
    public static class ColorScheme {
        public String titleColor;
        public String fontColor;
        public String bgColor;

        public String getTitleColor() {
            return titleColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /**
     * Start time, end time and accuracy stay unparsed strings, and comparing or formatting them is
     * left to callers.
     */
    public static class ActivityTime {
        public String startTime;
        public String endTime;
        public String accuracy;
        /**
         * Null rather than empty when never set, so iterate it only after a null check.
         */
        public List<String> timeList;
        /**
         * Both flags are false until a setter changes them.
         */
        public boolean weekend;
        public boolean showLunar;
        public String timeDesc;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public List<String> getTimeList() {
            return timeList;
        }

        public boolean isWeekend() {
            return weekend;
        }

        public boolean isShowLunar() {
            return showLunar;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public void setTimeList(List<String> timeList) {
            this.timeList = timeList;
        }

        public void setWeekend(boolean weekend) {
            this.weekend = weekend;
        }

        public void setShowLunar(boolean showLunar) {
            this.showLunar = showLunar;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }
    }
}
