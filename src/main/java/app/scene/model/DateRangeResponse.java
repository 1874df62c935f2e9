/*
 * Carries a date range answer made of previous, current and next date values plus a list of
 * DateEntry items. The dates are plain longs whose unit this code does not fix. DateEntry exposes
 * its currentDate through TimedItem, so it can be handled alongside TimelineItem. responseData
 * starts as an empty list, so a response with no entries can be iterated without a null check,
 * unless a setter stored null.
 */
package app.scene.model;

import java.util.ArrayList;
import java.util.List;

public class DateRangeResponse {
    public long nextDate;
    public long currentDate;
    public long preDate;
    public List<DateEntry> responseData = new ArrayList<>();

    public long getNextDate() {
        return nextDate;
    }

    public void setNextDate(long nextDate) {
        this.nextDate = nextDate;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public long getPreDate() {
        return preDate;
    }

    public void setPreDate(long preDate) {
        this.preDate = preDate;
    }

    public List<DateEntry> getResponseData() {
        return responseData;
    }

    public void setResponseData(List<DateEntry> responseData) {
        this.responseData = responseData;
    }

    public static class DateEntry implements TimedItem {
        public long currentDate;
        public String dateStr;
        public int number;
        /**
         * Starts true, so a new entry shows its start timeline unless setShowStartTimeline(false)
         * is called; number, by contrast, starts at 0.
         */
        public boolean showStartTimeline = true;
        /**
         * Null until set, so check it before reading page details.
         */
        public PageInfo pageInfo;

        @Override
        public long getCurrentDate() {
            return currentDate;
        }

        public void setCurrentDate(long currentDate) {
            this.currentDate = currentDate;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public boolean isShowStartTimeline() {
            return showStartTimeline;
        }

        public void setShowStartTimeline(boolean showStartTimeline) {
            this.showStartTimeline = showStartTimeline;
        }

        public PageInfo getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }
    }
}
