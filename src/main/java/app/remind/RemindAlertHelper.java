package app.remind;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The remind-alert math: which alert a code names, when an alert fires for an activity's start
 * and end, and which alerts can still be offered. Start alerts count back from the start time,
 * End alerts from the end time; Start08 is 08:00 of the start day, End1D22 22:00 of the day
 * before the end.
 */
public final class RemindAlertHelper {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Offered for minute-accurate activities, the End ones only for a range. */
    private static final RemindAlert[] MINUTE_START = {RemindAlert.Start7D, RemindAlert.Start3D,
            RemindAlert.Start1D, RemindAlert.Start3H, RemindAlert.Start30M, RemindAlert.Start10M,
            RemindAlert.Start3M, RemindAlert.Start0};
    private static final RemindAlert[] MINUTE_END = {RemindAlert.End1D, RemindAlert.End1H,
            RemindAlert.End10M};
    /** Offered for day-accurate activities, the End ones only for a range. */
    private static final RemindAlert[] DAY_START = {RemindAlert.Start7D, RemindAlert.Start3D,
            RemindAlert.Start1D, RemindAlert.Start08};
    private static final RemindAlert[] DAY_END = {RemindAlert.End3D, RemindAlert.End1D22};

    private RemindAlertHelper() {
    }

    /** The alert with this code, or null for a code no alert has. */
    public static RemindAlert getAlert(int code) {
        for (RemindAlert alert : RemindAlert.values()) {
            if (alert.code == code) {
                return alert;
            }
        }
        return null;
    }

    public static RemindAlert gameStateFromOrdinal(int code) {
        return getAlert(code);
    }

    /** When the alert fires: Start alerts from the start time, End alerts from the end time. */
    public static long getTimeForState(RemindAlert alert, long startTime, long endTime) {
        return computeTimeBoundary(alert, alert.code <= RemindAlert.Start0.code ? startTime : endTime);
    }

    /** The alert's time counted from the given time. */
    public static long computeTimeBoundary(RemindAlert alert, long time) {
        switch (alert) {
            case Start7D:
                return time - 7 * DAY;
            case Start3D:
            case End3D:
                return time - 3 * DAY;
            case Start1D:
            case End1D:
                return time - DAY;
            case Start3H:
                return time - 3 * HOUR;
            case Start30M:
                return time - 30 * MINUTE;
            case Start10M:
            case End10M:
                return time - 10 * MINUTE;
            case Start3M:
                return time - 3 * MINUTE;
            case End1H:
                return time - HOUR;
            case Start08:
                return atHour(time, 0, 8);
            case End1D22:
                return atHour(time, -1, 22);
            default:
                return time;
        }
    }

    /** The alerts for a minute-accurate activity that still lie ahead. */
    public static List<RemindSetting> buildTimeRanges(long startTime, long endTime, boolean isRange) {
        return build(startTime, endTime, MINUTE_START, isRange ? MINUTE_END : new RemindAlert[0]);
    }

    /** The alerts for a day-accurate activity that still lie ahead. */
    public static List<RemindSetting> buildNotifyTimeRanges(long startTime, long endTime, boolean isRange) {
        return build(startTime, endTime, DAY_START, isRange ? DAY_END : new RemindAlert[0]);
    }

    /** Keeps the alerts that fire after now and, for End alerts, after the start. */
    private static List<RemindSetting> build(long startTime, long endTime, RemindAlert[] starts, RemindAlert[] ends) {
        long now = System.currentTimeMillis();
        List<RemindSetting> settings = new ArrayList<>();
        for (RemindAlert alert : starts) {
            if (getTimeForState(alert, startTime, endTime) > now) {
                settings.add(new RemindSetting(alert));
            }
        }
        for (RemindAlert alert : ends) {
            long time = getTimeForState(alert, startTime, endTime);
            if (time > now && time > startTime) {
                settings.add(new RemindSetting(alert));
            }
        }
        return settings;
    }

    private static long atHour(long time, int dayOffset, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
