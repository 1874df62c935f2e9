package app.calendar.reminder;

import app.allfuture.common.paging.TimeInfo;

/**
 * The time label of an item's TimeInfo (DateUtils.createTimeFormatter / createFullTimeFormatter):
 * the full label adds weekday, time of day and lunar date (DateUtils.formatTimeRange); the short
 * one gives the dates alone (DateUtils.formatDateRange).
 */
public class DateFormatter {
    private final TimeInfo timeInfo;
    private final boolean full;

    public DateFormatter(TimeInfo timeInfo, boolean full) {
        this.timeInfo = timeInfo;
        this.full = full;
    }

    public String format() {
        return full ? DateUtils.formatTimeRange(timeInfo) : DateUtils.formatDateRange(timeInfo);
    }
}
