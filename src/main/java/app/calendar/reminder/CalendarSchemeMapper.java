/*
 * Turns an ActivityDate with a "yyyy-MM-dd" string into a calendar-view day. The day is marked
 * with a color and label chosen by its date type.
 */
package app.calendar.reminder;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.ActivityDate;
import app.util.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarSchemeMapper {

    /**
     * Shared by every call; toCalendarScheme overwrites calendar's time each time it runs.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static Calendar calendar = Calendar.getInstance();

    /**
     * Throws ParseException when the date string does not match the pattern.
     */
    public static com.haibin.calendarview.Calendar toCalendarScheme(ActivityDate activityDate) throws ParseException {
        Date date = dateFormat.parse(activityDate.getDateStr());
        calendar.setTime(date);
        com.haibin.calendarview.Calendar schemeDate = new com.haibin.calendarview.Calendar();
        schemeDate.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so the third month reads 2 and is stored as 3.
        schemeDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        schemeDate.setDay(calendar.get(Calendar.DATE));

        int dateColor = 0;
        String dateScheme = null;
        // Type 1 gets the grey work label and type 3 the red holiday label. Any other type keeps
        // color 0 and a null scheme.
        if (activityDate.getDateType() == 1) {
            dateColor = ResourceUtils.getColor2(R.color.color_666666);
            dateScheme = ResourceUtils.getString(R.string.calendar_scheme_work);
        } else if (activityDate.getDateType() == 3) {
            dateColor = ResourceUtils.getColor2(R.color.color_FF4555);
            dateScheme = ResourceUtils.getString(R.string.calendar_scheme_holiday);
        }
        schemeDate.setSchemeColor(dateColor);
        schemeDate.setScheme(dateScheme);
        return schemeDate;
    }

}
