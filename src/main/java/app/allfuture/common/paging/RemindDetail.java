/*
 * Serializable reminder detail adding timing, genre and title to RemindBase. Its fields feed
 * CalendarRemind.getRemindDesc: timeYearLong is compared with System.currentTimeMillis, so it is
 * read as epoch milliseconds, and each timeCode entry is passed to AppUtils2.gameStateFromOrdinal
 * to get a RemindAlert.
 */
package app.allfuture.common.paging;

import java.io.Serializable;
import java.util.List;

public class RemindDetail extends RemindBase implements Serializable {
    public long customTime;
    public String genre;
    public boolean series;// 是否是一组reminds
    /**
     * Null here means no alert steps, which getRemindDesc reports as no remind unless timeYearLong
     * is still ahead of the clock.
     */
    public List<Integer> timeCode;

    public long timeYearLong;// 提醒时间
    public String title;

    public long getCustomTime() {
        return customTime;
    }

    public String getGenre() {
        return genre;
    }

    public List<Integer> getTimeCode() {
        return timeCode;
    }

    public long getTimeYearLong() {
        return timeYearLong;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeries() {
        return series;
    }

    public void setCustomTime(long customTime) {
        this.customTime = customTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setSeries(boolean series) {
        this.series = series;
    }

    public void setTimeCode(List<Integer> timeCode) {
        this.timeCode = timeCode;
    }

    public void setTimeYearLong(long timeYearLong) {
        this.timeYearLong = timeYearLong;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
