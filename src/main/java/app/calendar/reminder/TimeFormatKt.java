/*
 * Turns timestamp strings parsed with DateUtils.dateTimeFormat into display text: relative ages
 * such as seconds, minutes or hours ago, day-aware recent times, and start–end ranges or lists
 * whose detail follows the TimeInfo accuracy. All methods are static and read the shared
 * dayFormat, monthFormat and minuteFormat along with DateUtils formatters, taking labels from
 * string resources through ResourceUtils. formatRelativeTime and formatRecentTime compare against
 * Calendar.getInstance() at call time, so the same input yields different text as time passes.
 * Parse failures become a fixed error string in formatTimeRange and formatTimeInfo and a rethrown
 * exception in formatRelativeTime.
 */
package app.calendar.reminder;

import android.text.TextUtils;

import app.allfuture.common.paging.TimeInfo;
import app.util.ResourceUtils;

import com.gartanex.future.marble.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class TimeFormatKt {
    public static final TimeFormatKt INSTANCE = null;
    /**
     * All three patterns start with the yyyy year followed by a dot, which the substring and split
     * steps below rely on to cut off the year or pick out month and day.
     */
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM", Locale.CHINA);
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);

    public static final String formatRelativeTime(String time) {
        try {
            StringBuilder timeString = new StringBuilder();
            // A ParseException here is rethrown unchecked by the catch below rather than turned
            // into text.
            Date date = DateUtils.dateTimeFormat.parse(time);
            if (date != null) {
                Calendar start = Calendar.getInstance();
                start.setTime(date);
                Calendar now = Calendar.getInstance();
                // A time later than now is returned unchanged rather than shown as a negative age.
                if (start.compareTo(now) > 0) {
                    return time;
                } else {
                    String startTimeString = dayFormat.format(date);
                    long diffMillis = now.getTimeInMillis() - start.getTimeInMillis();
                    // Each bucket divides by its own unit and truncates, e.g. 150000 ms is under
                    // 3600000 so it shows as 150000 / 60000 = 2 minutes ago.
                    if (diffMillis < 60000L) {
                        timeString.append(ResourceUtils.getFormattedString(R.string.all_future_second_ago, diffMillis / 1000L));
                    } else if (diffMillis < 3600000L) {
                        timeString.append(ResourceUtils.getFormattedString(R.string.minutesAgo, diffMillis / 60000L));
                    } else if (diffMillis < 86400000L) {
                        timeString.append(ResourceUtils.getFormattedString(R.string.hoursAgo, diffMillis / 3600000L));
                    } else {
                        // From one day on, wording switches to calendar dates, and
                        // DateUtils.getDaysBetween decides whether the yesterday label applies.
                        int diffDay = DateUtils.getDaysBetween(start, now);
                        String monthDayTimeString = minuteFormat.format(date);
                        if (diffDay == 1) {
                            timeString.append(ResourceUtils.getString(R.string.yesterday));
                            // minuteFormat ends in a space and HH:mm, so the last six characters
                            // are that space plus hours and minutes, appended right after the
                            // yesterday label.
                            timeString.append(StringsKt.takeLast(monthDayTimeString, 6));
                        } else if (start.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                            // startTimeString is in dayFormat, whose first dot follows the year,
                            // so the same offset drops the year and its dot from minuteFormat
                            // text, leaving MM.dd HH:mm.
                            monthDayTimeString = monthDayTimeString.substring(startTimeString.indexOf(".") + 1);
                            timeString.append(monthDayTimeString);
                        } else {
                            timeString.append(monthDayTimeString);
                        }
                    }
                    time = timeString.toString();
                }
            }

            return time;
        } catch (Throwable e) {
            // rethrow's generic cast lets the checked exception escape without a throws clause;
            // the throw keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(e);
        }
    }

    /**
     * Builds display text for a TimeInfo either from its start and end times or, when
     * getTimeList() has entries, from each listed time; the accuracy decides how much of each date
     * is shown.
     */
    public static final String formatTimeRange(TimeInfo timeInfo) {
        if (null == timeInfo) {
            // A null TimeInfo gets the same fixed error text used when the start time fails to
            // parse.
            return "时间格式错误";
        } else {
            StringBuilder timeString = new StringBuilder();

            try {
                // A missing or empty time list selects the start–end range path; any entries
                // select the list path below.
                if (timeInfo.getTimeList() == null || timeInfo.getTimeList().size() <= 0) {
                    if (timeInfo.isAccuracy("YEAR_LONG")) {
                        return ResourceUtils.getString(R.string.open_year_round);
                    }

                    Date startTime = DateUtils.dateTimeFormat.parse(timeInfo.getStartTime());
                    if (startTime == null) {
                        return "时间格式错误";
                    }

                    // An empty end time skips parsing, so a start-only TimeInfo shows just the
                    // start in dateMinuteFormat.
                    Date endTime = TextUtils.isEmpty(timeInfo.getEndTime()) ? null : DateUtils.dateTimeFormat.parse(timeInfo.getEndTime());
                    if (endTime == null) {
                        return DateUtils.dateMinuteFormat.format(startTime);
                    }

                    Calendar end = Calendar.getInstance();
                    end.setTime(endTime);
                    String endString = DateUtils.dateMinuteFormat.format(endTime);
                    String endDayString = dayFormat.format(endTime);
                    // Splitting the yyyy.MM.dd text on dots yields three parts, so indexes 0 to 2
                    // are the end time's year, month and day.
                    List list = StringsKt.split(endDayString, new String[]{"."}, false, 0);
                    String year = (String) list.get(0);
                    String month = (String) list.get(1);
                    String day = (String) list.get(2);
                    String endMonthString = monthFormat.format(endTime);
                    // monthDay is the end's dateMinuteFormat text between its first dot and first
                    // space, while endHourMinute keeps the leading space from that first space
                    // onward.
                    String monthDay = endString.substring(endString.indexOf(".") + 1, endString.indexOf(" "));
                    String endHourMinute = endString.substring(endString.indexOf(" "));
                    // endTime is non-null at this point, so this is true only when the start and
                    // end strings are identical; such single moments are shown without a range.
                    boolean onceTimeAction = TextUtils.isEmpty(timeInfo.getEndTime()) || TextUtils.equals(timeInfo.getStartTime(), timeInfo.getEndTime());
                    if (!onceTimeAction) {
                        Calendar start = Calendar.getInstance();
                        start.setTime(startTime);
                        // For MINUTE the end is trimmed to what differs: same day shows only its
                        // time, same year shows monthDay and time, another year shows the full end
                        // text.
                        if (timeInfo.isAccuracy("MINUTE")) {
                            timeString.append(DateUtils.dateMinuteFormat.format(startTime));
                            if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
                                if (start.get(Calendar.MONTH) == end.get(Calendar.MONTH)) {
                                    if (start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH)) {
                                        timeString.append(" - ").append(endHourMinute);
                                    } else {
                                        timeString.append(" - ").append(monthDay).append(" ").append(endHourMinute);
                                    }
                                } else {
                                    timeString.append(" - ").append(monthDay).append(" ").append(endHourMinute);
                                }
                            } else {
                                timeString.append(" - ").append(endString);
                            }
                        } else if (timeInfo.isAccuracy("DAY")) {
                            timeString.append(dayFormat.format(startTime));
                            if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
                                if (start.get(Calendar.MONTH) == end.get(Calendar.MONTH)) {
                                    if (start.get(Calendar.DAY_OF_MONTH) != end.get(Calendar.DAY_OF_MONTH)) {
                                        timeString.append(" - ").append(monthDay);
                                    }
                                } else {
                                    timeString.append(" - ").append(monthDay);
                                }
                            } else {
                                timeString.append(" - ").append(year).append(".").append(month).append(".").append(day);
                            }
                        } else if (timeInfo.isAccuracy("MONTH")) {
                            timeString.append(monthFormat.format(startTime));
                            if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
                                timeString.append(" - ").append(endMonthString);
                            } else {
                                // Within one year the MONTH end shows only its month number after
                                // the start's yyyy.MM.
                                timeString.append(" - ").append(month);
                            }
                        } else if (timeInfo.isAccuracy("YEAR")) {
                            timeString.append(start.get(Calendar.YEAR));
                            if (start.get(Calendar.YEAR) != end.get(Calendar.YEAR)) {
                                timeString.append(" - ").append(end.get(Calendar.YEAR));
                                // A YEAR range spanning years adds the time_to_determine label,
                                // while a single-year range shows only the year.
                                timeString.append(" " + ResourceUtils.getString(R.string.time_to_determine));
                            }
                        }

                        // If no accuracy matched, timeString is still empty and an empty string is
                        // returned.
                        return timeString.toString();
                    } else {
                        String result;
                        if (timeInfo.isAccuracy("MINUTE")) {
                            result = DateUtils.dateMinuteFormat.format(startTime);
                            return result;
                        } else if (timeInfo.isAccuracy("DAY")) {
                            result = dayFormat.format(startTime);
                            return result;
                        } else {
                            String undetermined;
                            if (timeInfo.isAccuracy("MONTH")) {
                                undetermined = ResourceUtils.getString(R.string.time_to_determine);
                                // Start and end strings are equal here, so the year and month
                                // taken from the end also describe the start.
                                result = timeString.append(year).append(ResourceUtils.getString(R.string.year)).append(month).append(ResourceUtils.getString(R.string.month)).append(" " + undetermined).toString();
                                return result;
                            } else {
                                if (timeInfo.isAccuracy("YEAR")) {
                                    undetermined = ResourceUtils.getString(R.string.time_to_determine);
                                    result = timeString.append(year).append(ResourceUtils.getString(R.string.year)).append(" " + undetermined).toString();
                                    return result;
                                } else {
                                    // With no matching accuracy the single time falls back to the
                                    // end in dateMinuteFormat.
                                    return endString;
                                }
                            }
                        }
                    }
                } else {
                    boolean isFirst = true;
                    Iterator<String> iterator = timeInfo.getTimeList().iterator();

                    while (iterator.hasNext()) {
                        String timeText = iterator.next();
                        // Each entry is parsed on its own, and a failure throws out to the catch,
                        // discarding the text built for earlier entries.
                        Date date = DateUtils.dateTimeFormat.parse(timeText);
                        String dateString = dayFormat.format(date);
                        List list = StringsKt.split(dateString, new String[]{"."}, false, 0);
                        String year = (String) list.get(0);
                        String month = (String) list.get(1);
                        String day = (String) list.get(2);
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            // Entries after the first are joined with a full-width comma.
                            timeString.append("，");
                        }

                        // The list checks YEAR first and MINUTE last, the reverse of the range
                        // path, and an entry matching none adds only its separator.
                        if (timeInfo.isAccuracy("YEAR")) {
                            timeString.append(year);
                            timeString.append(ResourceUtils.getString(R.string.year));
                            timeString.append(" " + ResourceUtils.getString(R.string.time_to_determine));
                        } else if (timeInfo.isAccuracy("MONTH")) {
                            timeString.append(year);
                            timeString.append(".");
                            timeString.append(month);
                            timeString.append(ResourceUtils.getString(R.string.month));
                            timeString.append(" " + ResourceUtils.getString(R.string.time_to_determine));
                        } else if (timeInfo.isAccuracy("DAY")) {
                            timeString.append(dayFormat.format(date));
                        } else if (timeInfo.isAccuracy("MINUTE")) {
                            timeString.append(DateUtils.dateMinuteFormat.format(date));
                        }
                    }

                    return timeString.toString();
                }
            } catch (Exception e) {
                // Any exception inside the try, parse errors included, becomes this fixed error
                // text instead of propagating.
                e.printStackTrace();
                return "时间格式解析出错";
            }
        }
    }

    /**
     * Parses a dateTimeFormat string and hands the date to formatRecentTime; unparseable input
     * yields the fixed error text instead of an exception.
     */
    public static final String formatTimeInfo(String timeInfo) {
        try {
            Date date = DateUtils.dateTimeFormat.parse(timeInfo);
            return null != date ? formatRecentTime(date, timeInfo) : timeInfo;
        } catch (Exception e) {
            return "时间格式错误";
        }
    }

    /**
     * Shows the clock time for today, a yesterday label plus time for one day back, and otherwise
     * the dateMinuteFormat text, dropping the year when it matches the current year.
     */
    public static final String formatRecentTime(Date date, String sourceTimeInfo) {
        StringBuilder timeString = new StringBuilder();
        String timestampOfDotMinute = DateUtils.dateMinuteFormat.format(date);
        Calendar start = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        start.setTime(date);
        // Future times return sourceTimeInfo, the caller's original text, untouched.
        if (start.compareTo(now) > 0) {
            return sourceTimeInfo;
        } else if (start.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && start.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            // The text after the last space of dateMinuteFormat output is taken as the time of
            // day.
            String hourMinute = timestampOfDotMinute.substring(timestampOfDotMinute.lastIndexOf(" ") + 1);
            return timeString.append(hourMinute).toString();
        } else if (DateUtils.getDaysBetween(start, now) == 1) {
            timeString.append(ResourceUtils.getString(R.string.yesterday));
            timeString.append(" ");
            String hourMinute = timestampOfDotMinute.substring(timestampOfDotMinute.lastIndexOf(" ") + 1);
            timeString.append(hourMinute);
            return timeString.toString();
        } else {
            int temp = start.get(Calendar.YEAR);
            // now is fetched again before the year comparison; cutting through the first dot
            // removes the year prefix when both years match.
            now = Calendar.getInstance();
            if (now.get(Calendar.YEAR) == temp) {
                String monthDayTime = timestampOfDotMinute.substring(timestampOfDotMinute.indexOf(".") + 1);
                timeString.append(monthDayTime);
            } else {
                timeString.append(timestampOfDotMinute);
            }

            return timeString.toString();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
