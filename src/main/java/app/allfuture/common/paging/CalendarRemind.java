/*
 * Calendar reminder extending RemindDetail, with two methods that turn its fields into display
 * text. getDesc labels it by remind type and falls back to genre, while getRemindDesc picks a
 * status line by comparing timeYearLong and the activityTime range with the current clock.
 * AppUtils2 turns each timeCode entry into a RemindAlert, and the time it computes for that state
 * decides which alert is next.
 */
package app.allfuture.common.paging;

import app.calendar.reminder.DateUtils;
import app.remind.RemindAlert;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import com.gartanex.future.marble.R;

import java.io.Serializable;

public class CalendarRemind extends RemindDetail implements Serializable {
    public String action;
    public TimeInfo activityTime;
    public int calendarId;
    public boolean checked;
    public Long commonTagId;

    public String commonTagName;
    public boolean fromSystem;

    public String getAction() {
        return action;
    }

    public TimeInfo getActivityTime() {
        return activityTime;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public Long getCommonTagId() {
        return commonTagId;
    }

    public String getCommonTagName() {
        return commonTagName;
    }

    /**
     * SYSTEM gets a resource label and NORMAL shows commonTagName, which may be null; any other
     * type is labelled by genre, with an empty string for an unknown or null genre.
     */
    public String getDesc() {
        if ("SYSTEM".equals(getRemindType())) {
            return ResourceUtils.getString(R.string.from_system_calendar);
        } else if ("NORMAL".equals(getRemindType())) {
            return commonTagName;
        } else {
            if ("BIRTHDAY".equals(getGenre())) {
                return "生日";
            } else if ("MEMORIAL".equals(getGenre())) {
                return "纪念日";
            } else if ("REMIND".equals(getGenre())) {
                return "提醒";
            }
            return "";
        }
    }

    public String getRemindDesc() {
        // A timeYearLong still ahead of the clock wins over every other rule and is shown as its
        // minute-formatted time plus the remind suffix.
        if (getTimeYearLong() > System.currentTimeMillis()) {
            return DateUtils.dateMinuteFormat.format(getTimeYearLong()) + ResourceUtils.getString(R.string.remind1);
        } else {
            // System entries and reminders with no timeCode list get the no-alert text before
            // activityTime is ever read.
            if (fromSystem || getTimeCode() == null) {
                return ResourceUtils.getString(R.string.no_remind_alert);
            } else if (getTimeCode() != null) {
                // From here on activityTime must be non-null. With YEAR_LONG accuracy, a
                // timeYearLong already behind the clock reads as alerted.
                if (activityTime.isAccuracy("YEAR_LONG")) {
                    if (getTimeYearLong() < System.currentTimeMillis()) {
                        return ResourceUtils.getString(R.string.all_future_remind_alerted);
                    }
                    return DateUtils.dateMinuteFormat.format(getTimeYearLong()) + ResourceUtils.getString(R.string.remind1);
                } else {
                    // For other accuracies, an activity whose end has passed is overdue, and YEAR
                    // or MONTH accuracy gets a fixed resource text without looking at timeCode.
                    if (activityTime.getEndTimeMillis() < System.currentTimeMillis()) {
                        return ResourceUtils.getString(R.string.overdue);
                    }
                    if (activityTime.isAccuracy("YEAR") || activityTime.isAccuracy("MONTH")) {
                        return ResourceUtils.getString(R.string.all_future_got_it_when_available);
                    }

                    long timebegin = activityTime.getStartTimeMillis();
                    long timeend = activityTime.getEndTimeMillis();
                    // timeCode is scanned in list order and the first state whose computed time is
                    // still ahead is shown; with codes [a, b] where a's time has passed and b's
                    // has not, b's alert text appears. If none is ahead, everything counts as
                    // alerted.
                    for (Integer time : getTimeCode()) {
                        RemindAlert state = AppUtils2.gameStateFromOrdinal(time);
                        long stateTime = AppUtils2.getTimeForState(state, timebegin, timeend);
                        if (stateTime > System.currentTimeMillis()) {
                            return state.getAlertText() + ResourceUtils.getString(R.string.remind1);
                        }
                    }
                    return ResourceUtils.getString(R.string.all_future_remind_alerted);
                }
            } else {
                return "";
            }
        }
    }


    public boolean isChecked() {
        return checked;
    }

    public boolean isFromSystem() {
        return fromSystem;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCommonTagId(Long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setCommonTagName(String commonTagName) {
        this.commonTagName = commonTagName;
    }

    public void setFromSystem(boolean fromSystem) {
        this.fromSystem = fromSystem;
    }
}
