/*
 * Builds display text for a TimeInfo relative to the current time: a relative word such as today
 * or tomorrow, a count of hours or minutes, an absolute date, or a start-to-end range. The
 * constructor chooses a branch by accuracy, by whether a distinct end exists and by day offsets,
 * then calls fill helpers that each write one triple of textParts slots. Later writes overwrite or
 * clear earlier ones, and getText joins slots by index, so slot numbers, not call order, fix the
 * output order. TimeFieldExtractor reads single numbers for the same slot indices, hidden by
 * accuracy rank.
 */
package app.calendar.reminder;

import android.text.TextUtils;

import com.gartanex.future.marble.R;

import app.allfuture.common.paging.TimeInfo;
import app.util.ResourceUtils;

import kotlin.text.StringsKt;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;

public final class RelativeTimeFormatter {

    /**
     * Stateless instance that the static getTimeField forwards to.
     */
    public static final TimeFieldExtractor Companion = new TimeFieldExtractor();

    /**
     * The caller's object, not a copy: with a time list of two or more entries, its start and end
     * times are overwritten.
     */
    public final TimeInfo timeInfo;
    /**
     * Adds the time-to-determine text at slot 40 when set; only the YEAR and MONTH paths call
     * fillUndetermined, and rebuildText sets this to true on its copy.
     */
    public boolean undetermined;
    public final String separator;
    /**
     * Reassigned to nowCalendar for an event under way, and back to timeInfoStart by
     * fillStartPhrase for YEAR and MONTH.
     */
    public Calendar startCalendar;
    public final Calendar endCalendar;
    /**
     * Taken once in the constructor; the range and single-point branches measure against this
     * instant.
     */
    public final Calendar nowCalendar;
    public final String middleDot;
    public final String rangeSeparator;
    // 42 slots, joined in order by getText(); each item sits at an index with its
    // leading text at index - 1 and its trailing text at index + 1.
    public String[] textParts;
    /**
     * Stays null on the YEAR_LONG path; otherwise holds the parsed start even after startCalendar
     * is pointed at nowCalendar.
     */
    public Calendar timeInfoStart;
    /**
     * TimeUtils.getDaysBetween from now to end; set only when a distinct end exists, and tested
     * against 0 and 1.
     */
    public int dayDiff;
    /**
     * Same measure from now to startCalendar, taken after the under-way replacement.
     */
    public int startDayOffset;

    public RelativeTimeFormatter(TimeInfo timeInfo, boolean undetermined) {
        try {
            this.timeInfo = timeInfo;
            this.undetermined = undetermined;
            this.separator = " ";
            this.startCalendar = Calendar.getInstance();
            this.endCalendar = Calendar.getInstance();
            this.nowCalendar = Calendar.getInstance();
            this.middleDot = " · ";
            this.rangeSeparator = " - ";
            this.textParts = new String[42];
            // No dates are parsed here: the trimmed description is shown alone, or the
            // open-year-round string when it is null or blank.
            if (this.timeInfo.isAccuracy("YEAR_LONG")) {
                String timeDesc = this.timeInfo.getTimeDesc();
                String desc;
                if (timeDesc != null) {
                    desc = StringsKt.trim((CharSequence) timeDesc).toString();
                } else {
                    desc = null;
                }

                desc = TextUtils.isEmpty(desc) ? ResourceUtils.getString(R.string.open_year_round) : desc;
                this.setParts(1, desc, null, null);
            } else {
                // With several times, use the first one that still lies in the future.
                Collection<String> timeList = this.timeInfo.getTimeList();
                // The chosen time becomes both start and end, which sends the code below down a
                // single-point path; if no entry is after now, both stay as given. A bad entry is
                // parsed outside the ParseException catch, so it leaves through sneakyThrow.
                if (timeList != null && !timeList.isEmpty() && this.timeInfo.getTimeList().size() >= 2) {
                    Date now = new Date();
                    for (String time : this.timeInfo.getTimeList()) {
                        Date date = TimeUtils.dateTimeFormat.parse(time);
                        if (date.after(now)) {
                            this.timeInfo.setStartTime(time);
                            this.timeInfo.setEndTime(time);
                            break;
                        }
                    }
                }

                // From here a ParseException is printed and swallowed, leaving whatever slots were
                // filled; if none were, getText returns an empty string.
                try {
                    Date startDate = TimeUtils.dateTimeFormat.parse(this.timeInfo.getStartTime());
                    this.startCalendar.setTime(startDate);
                    this.timeInfoStart = this.startCalendar;
                    // An empty end, or one equal to start, selects the single-point paths below.
                    if (!TextUtils.isEmpty(this.timeInfo.getEndTime())
                            && !Objects.equals(this.timeInfo.getStartTime(), this.timeInfo.getEndTime())) {
                        Date endDate = TimeUtils.dateTimeFormat.parse(this.timeInfo.getEndTime());
                        this.endCalendar.setTime(endDate);
                        this.dayDiff = TimeUtils.getDaysBetween(this.nowCalendar, this.endCalendar);
                        Date nowDate = this.nowCalendar.getTime();
                        // Computed from the parsed start, not startCalendar, so it is negative for
                        // an event under way; e.g. start 15:30 and now 12:00 give 3.5.
                        float hoursUntilStart = (startDate.getTime() - nowDate.getTime()) / 3600000.0F;
                        boolean ongoingFromEarlierDay;
                        // For an event that has begun but not ended, the start is shown as now.
                        // This makes startDayOffset 0 below. Year, month and day of the month are
                        // compared to tell whether it began on an earlier day.
                        if (this.startCalendar.before(this.nowCalendar) && this.endCalendar.after(this.nowCalendar)) {
                            ongoingFromEarlierDay = this.nowCalendar.get(Calendar.YEAR) != this.startCalendar.get(Calendar.YEAR)
                                    || this.nowCalendar.get(Calendar.MONTH) != this.startCalendar.get(Calendar.MONTH)
                                    || this.nowCalendar.get(Calendar.DAY_OF_MONTH) != this.startCalendar.get(Calendar.DAY_OF_MONTH);
                            this.startCalendar = this.nowCalendar;
                        } else {
                            ongoingFromEarlierDay = false;
                        }

                        this.startDayOffset = TimeUtils.getDaysBetween(this.nowCalendar, this.startCalendar);

                        if (this.timeInfo.isAccuracy("MINUTE")) {
                            // A range starting within six hours is shown as its start alone
                            // through rebuildText, e.g. an hours- or minutes-later text and the
                            // start time.
                            if (hoursUntilStart >= 0.0F && hoursUntilStart <= 6.0F) {
                                this.rebuildText();
                            } else if (this.startDayOffset == 1) {
                                // Start and end both one day out: fillStartPhrase adds the date,
                                // times and weekday, and clearSeparators then drops the start date
                                // unless a year differs from now.
                                if (this.dayDiff == 1) {
                                    fillTomorrow(this, null, null, 3);
                                    this.fillStartPhrase();
                                    if (!this.isYearChanged()) {
                                        this.clearSeparators();
                                    }
                                } else {
                                    fillTomorrow(this, null, this.rangeSeparator, 1);
                                    this.fillStartPhrase();
                                    this.clearSeparators();
                                }
                            } else if (this.startDayOffset == 0) {
                                if (this.dayDiff == 0) {
                                    // Start at or before now; startCalendar may be nowCalendar
                                    // itself here, so compareTo gives 0.
                                    if (this.startCalendar.compareTo(this.nowCalendar) <= 0) {
                                        Date current = this.nowCalendar.getTime();
                                        // Already over, so start was not replaced: shows e.g.
                                        // 03.05 09:00 · weekday rather than today.
                                        if (current.getTime() > endDate.getTime()) {
                                            this.fillStartMonth(".", "%02d");
                                            fillStartDay(this, null, null, 3);
                                            fillWeekday(this, this.middleDot, null, 2);
                                            fillStartHourMinute(this, null, null, 3);
                                        } else {
                                            fillToday(this, null, null, 3);
                                            if (!ongoingFromEarlierDay) {
                                                // startCalendar now points at nowCalendar, so the
                                                // real start hour and minute come from the stored
                                                // start millis; e.g. today 09:00 - 18:00. An event
                                                // begun on an earlier day shows today alone.
                                                fillStartTimeMillisParts(this, null, this.rangeSeparator, 1);
                                                fillEndHourMinute(this, null, null, 3);
                                            }
                                        }
                                    } else {
                                        // A start later today, more than six hours away, becomes
                                        // the single-point text, e.g. today and the start time.
                                        this.rebuildText();
                                    }
                                } else {
                                    // Ends on a later day: today - end month.day, the start date
                                    // cleared.
                                    fillToday(this, null, this.rangeSeparator, 1);
                                    this.fillStartPhrase();
                                    this.clearSeparators();
                                }
                            } else {
                                // Any other start offset, such as two or more days out, gets the
                                // full range text.
                                this.fillStartPhrase();
                            }
                        } else if (this.timeInfo.isAccuracy("DAY")) {
                            // A start on or before today with a later end reads e.g. today -
                            // 03.07.
                            if (this.startDayOffset <= 0 && this.dayDiff > 0) {
                                fillToday(this, null, this.rangeSeparator, 1);
                                this.fillStartPhrase();
                                this.clearSeparators();
                            } else if (this.startDayOffset <= 0 && this.dayDiff == 0) {
                                fillToday(this, null, null, 3);
                            } else if (this.startDayOffset == 1) {
                                if (this.dayDiff == 1) {
                                    // E.g. tomorrow · weekday: the middle dot comes as tomorrow's
                                    // trailing text, so the weekday prefix is left null.
                                    fillTomorrow(this, null, this.middleDot, 1);
                                    fillWeekday(this, null, null, 2);
                                } else {
                                    fillTomorrow(this, null, this.rangeSeparator, 1);
                                    this.fillStartPhrase();
                                    this.clearSeparators();
                                }
                            } else {
                                this.fillStartPhrase();
                            }
                        } else if (this.timeInfo.isAccuracy("MONTH")) {
                            // MONTH and YEAR ranges ignore day offsets.
                            this.fillStartPhrase();
                        } else if (this.timeInfo.isAccuracy("YEAR")) {
                            this.fillStartPhrase();
                        }
                    } else if (this.startCalendar.before(this.nowCalendar)) {
                        this.fillBroadPeriod();
                    } else {
                        int dayOffset = TimeUtils.getDaysBetween(this.nowCalendar, this.startCalendar);
                        if (this.timeInfo.isAccuracy("MINUTE")) {
                            Date nowDate = this.nowCalendar.getTime();
                            float hoursUntilStart = (startDate.getTime() - nowDate.getTime()) / 3600000.0F;
                            if (hoursUntilStart >= 0.0F && hoursUntilStart <= 6.0F) {
                                // Hours are truncated: 2.9 hours shows 2 hours later and the start
                                // time.
                                if (hoursUntilStart >= 1.0F) {
                                    this.textParts[1] = ResourceUtils.getFormattedString(R.string.n_hours_later,
                                            (int) hoursUntilStart);
                                    fillStartHourMinute(this, null, null, 3);
                                } else {
                                    Date current = this.nowCalendar.getTime();
                                    // Minutes are truncated too; under one minute the relative
                                    // text is empty and only the start time shows.
                                    float minutesUntilStart = (startDate.getTime() - current.getTime()) / 60000.0F;
                                    int minutes = (int) minutesUntilStart;
                                    this.textParts[1] = minutes > 0
                                            ? ResourceUtils.getFormattedString(R.string.n_minutes_later, minutes)
                                            : "";
                                    fillStartHourMinute(this, null, null, 3);
                                }
                            } else if (dayOffset == 0) {
                                fillToday(this, null, null, 3);
                                fillStartHourMinute(this, null, null, 3);
                            } else if (dayOffset == 1) {
                                // Slot order fixes the output: tomorrow, then the time at slots 12
                                // to 16, then the weekday at 34, whatever the call order.
                                fillTomorrow(this, null, null, 3);
                                fillWeekday(this, this.middleDot, null, 2);
                                fillStartHourMinute(this, null, null, 3);
                            } else {
                                // Two or more days out: full date, weekday and time.
                                this.fillBroadPeriod();
                                fillWeekday(this, this.middleDot, null, 2);
                            }
                        } else if (this.timeInfo.isAccuracy("DAY")) {
                            if (dayOffset == 0) {
                                fillToday(this, null, null, 3);
                            } else if (dayOffset == 1) {
                                fillTomorrow(this, null, null, 3);
                                fillWeekday(this, this.middleDot, null, 2);
                            } else {
                                this.fillBroadPeriod();
                                fillWeekday(this, this.middleDot, null, 2);
                            }
                        } else if (this.timeInfo.isAccuracy("MONTH")) {
                            // MONTH and YEAR single points always use the absolute form.
                            this.fillBroadPeriod();
                        } else if (this.timeInfo.isAccuracy("YEAR")) {
                            this.fillBroadPeriod();
                        }

                        // Lunar text goes to slot 37 after the weekday, on the upcoming
                        // single-point path only.
                        if (this.timeInfo.isShowLunar()) {
                            String lunarSeparator = this.separator;
                            if (this.timeInfo.isShowLunar()) {
                                String lunarDate = TimeUtils.dateToLunarDateStr(this.startCalendar.getTime());
                                this.setParts(37, lunarDate, lunarSeparator, null);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // In the static fill helpers, mask bit 1 and bit 2 replace the first and second
    // string argument with its default value.
    public static void fillStartTimeMillisParts(RelativeTimeFormatter formatter, String before, String after,
                                                 int mask) {
        // Writes the same slots as fillStartHourMinute, but reads the stored start millis rather
        // than startCalendar.
        String prefix = (mask & 1) != 0 ? formatter.separator : null;
        if ((mask & 2) != 0) {
            after = null;
        }

        // Case-insensitive MINUTE check; at coarser accuracy no slot is touched.
        if (StringsKt.equals(formatter.timeInfo.getAccuracy(), "MINUTE", true)) {
            Calendar calStart = Calendar.getInstance();
            calStart.setTimeInMillis(formatter.timeInfo.getStartTimeMillis());
            String hour = String.format("%02d", calStart.get(Calendar.HOUR_OF_DAY));
            formatter.setParts(13, hour, prefix, ":");
            formatter.textParts[16] = String.format("%02d", calStart.get(Calendar.MINUTE));
            formatter.textParts[17] = after;
        }
    }

    public static void fillEndHourMinute(RelativeTimeFormatter formatter, String before, String after, int mask) {
        String suffix = null;
        String prefix = (mask & 1) != 0 ? formatter.separator : null;
        // Bit 2 makes slot 32 an empty string, which adds no text, as null would.
        if ((mask & 2) != 0) {
            suffix = "";
        }

        // Writes the end hour at 28 between prefix and ':' and the end minute at 31, e.g. 18:30 as
        // '18', ':' and '30'.
        if (StringsKt.equals(formatter.timeInfo.getAccuracy(), "MINUTE", true)) {
            String hour = String.format("%02d", formatter.endCalendar.get(Calendar.HOUR_OF_DAY));
            formatter.setParts(28, hour, prefix, ":");
            formatter.textParts[31] = String.format("%02d", formatter.endCalendar.get(Calendar.MINUTE));
            formatter.textParts[32] = suffix;
        }
    }

    /**
     * Here bit 1 drops the trailing text and bit 2 picks the %d format; every call in this class
     * passes 2, giving the end year followed by '.' or the year word at slot 19.
     */
    public static void fillEndYear(RelativeTimeFormatter formatter, String after, String format, int mask) {
        String suffix = (mask & 1) != 0 ? null : after;
        String year = String.format((mask & 2) != 0 ? "%d" : null, formatter.endCalendar.get(Calendar.YEAR));
        formatter.setParts(19, year, null, suffix);
    }

    /**
     * Every call passes middleDot with mask 2, so before stays the middle dot.
     */
    public static void fillUndetermined(RelativeTimeFormatter formatter, String before, String after, int mask) {
        if ((mask & 1) != 0) {
            before = formatter.separator;
        }

        if (formatter.undetermined) {
            String text = ResourceUtils.getString(R.string.time_to_determine);
            formatter.setParts(40, text, before, null);
        }
    }

    /**
     * Bit 2 forces two digits, day 5 becoming 05; no trailing text is written at slot 11.
     */
    public static void fillStartDay(RelativeTimeFormatter formatter, String after, String format, int mask) {
        formatter.fillStartDayOfMonth(null, (mask & 2) != 0 ? "%02d" : format);
    }

    /**
     * Slot 15 is never written, so hour and minute join through the ':' at 14; e.g. 9:05 gives
     * '09', ':' and '05'.
     */
    public static void fillStartHourMinute(RelativeTimeFormatter formatter, String before, String after, int mask) {
        String prefix = (mask & 1) != 0 ? formatter.separator : null;
        if ((mask & 2) != 0) {
            after = null;
        }

        if (StringsKt.equals(formatter.timeInfo.getAccuracy(), "MINUTE", true)) {
            String hour = String.format("%02d", formatter.startCalendar.get(Calendar.HOUR_OF_DAY));
            formatter.setParts(13, hour, prefix, ":");
            formatter.textParts[16] = String.format("%02d", formatter.startCalendar.get(Calendar.MINUTE));
            formatter.textParts[17] = after;
        }
    }

    /**
     * Same as fillEndYear but for startCalendar at slot 4.
     */
    public static void fillStartYear(RelativeTimeFormatter formatter, String after, String format, int mask) {
        String suffix = (mask & 1) != 0 ? null : after;
        String year = String.format((mask & 2) != 0 ? "%d" : null, formatter.startCalendar.get(Calendar.YEAR));
        formatter.setParts(4, year, null, suffix);
    }

    /**
     * Bit 2 puts a plain space after the word at slot 1; otherwise after is used as given, such as
     * ' - ' to open a range.
     */
    public static void fillToday(RelativeTimeFormatter formatter, String before, String after, int mask) {
        String suffix = (mask & 2) != 0 ? formatter.separator : after;
        String todayStr = ResourceUtils.getString(R.string.today);
        formatter.setParts(1, todayStr, null, suffix);
    }

    /**
     * Shares slot 1 with fillToday, so the two overwrite each other.
     */
    public static void fillTomorrow(RelativeTimeFormatter formatter, String before, String after, int mask) {
        String suffix = (mask & 2) != 0 ? formatter.separator : after;
        String tomorrowStr = ResourceUtils.getString(R.string.tomorrow);
        formatter.setParts(1, tomorrowStr, null, suffix);
    }

    /**
     * Bit 1 forces the middle-dot prefix, otherwise before is used; DAY_OF_WEEK runs 1 (Sunday) to
     * 7, so Sunday reads array index 0.
     */
    public static void fillWeekday(RelativeTimeFormatter formatter, String before, String after, int mask) {
        String prefix = (mask & 1) != 0 ? formatter.middleDot : before;
        String weekDay = ResourceUtils.getArrayString(R.array.week_cn_name_short)[formatter.startCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        formatter.setParts(34, weekDay, prefix, null);
    }

    /**
     * Nulls add nothing; with no slots filled the result is an empty string.
     */
    public final String getText() {
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            String part = this.textParts[index];
            if (part != null) {
                builder.append(part);
            }

            if (index == 41) {
                return builder.toString();
            }

            index++;
        }
    }

    // Formats only the start time as an undetermined single point in time.
    public final void rebuildText() {
        // The copy carries only accuracy and start, so the nested constructor takes a single-point
        // path; its whole slot array replaces this one, dropping anything already written.
        TimeInfo startOnly = new TimeInfo();
        startOnly.setAccuracy(this.timeInfo.getAccuracy());
        startOnly.setStartTime(this.timeInfo.getStartTime());
        this.textParts = new RelativeTimeFormatter(startOnly, true).textParts;
    }

    /**
     * index must be 1 to 40 so both neighbours lie inside the 42 slots.
     */
    public final void clearAt(int index) {
        this.textParts[index - 1] = null;
        this.textParts[index] = null;
        this.textParts[index + 1] = null;
    }

    /**
     * Removes the start year, month and day triples, slots 3 to 11, keeping the relative word,
     * times, weekday and end date.
     */
    public final void clearSeparators() {
        clearAt(4);
        clearAt(7);
        clearAt(10);
    }

    /**
     * Absolute form of the start alone, e.g. DAY gives 03.05 · weekday, with the year and '.' in
     * front only when it differs from now's year.
     */
    public final void fillBroadPeriod() {
        if (this.timeInfo.isAccuracy("YEAR")) {
            fillStartYear(this, ResourceUtils.getString(R.string.year), null, 2);
            fillUndetermined(this, this.middleDot, null, 2);
            return;
        }

        if (this.timeInfo.isAccuracy("MONTH")) {
            // MONTH writes year, '.', then the unpadded month and the month word, e.g. 3 without a
            // leading zero.
            fillStartYear(this, ".", null, 2);
            this.fillStartMonth(ResourceUtils.getString(R.string.month), "%d");
            fillUndetermined(this, this.middleDot, null, 2);
        } else if (this.timeInfo.isAccuracy("DAY")) {
            if (this.nowCalendar.get(Calendar.YEAR) != this.startCalendar.get(Calendar.YEAR)) {
                fillStartYear(this, ".", null, 2);
            }

            this.fillStartMonth(".", "%02d");
            fillStartDay(this, null, "%02d", 1);
            fillWeekday(this, this.middleDot, null, 2);
        } else if (this.timeInfo.isAccuracy("MINUTE")) {
            if (this.nowCalendar.get(Calendar.YEAR) != this.startCalendar.get(Calendar.YEAR)) {
                fillStartYear(this, ".", null, 2);
            }

            this.fillStartMonth(".", "%02d");
            fillStartDay(this, null, "%02d", 1);
            fillWeekday(this, this.middleDot, null, 2);
            // MINUTE adds the start time, which prints before the weekday because of its lower
            // slots.
            fillStartHourMinute(this, null, null, 3);
        }
    }

    /**
     * Range form of start to end. YEAR and MONTH first restore startCalendar from timeInfoStart,
     * undoing the under-way replacement; DAY and MINUTE keep it, so an under-way start reads as
     * today's date.
     */
    public final void fillStartPhrase() {
        if (this.timeInfo.isAccuracy("YEAR")) {
            this.startCalendar = this.timeInfoStart;
            fillStartYear(this, ResourceUtils.getString(R.string.year) + this.rangeSeparator, null, 2);
            fillEndYear(this, ResourceUtils.getString(R.string.year), null, 2);
            fillUndetermined(this, this.middleDot, null, 2);
            return;
        }

        if (this.timeInfo.isAccuracy("MONTH")) {
            this.startCalendar = this.timeInfoStart;
            // Years appear on both ends only when start or end lies outside now's year.
            if (this.isYearChanged()) {
                fillStartYear(this, ResourceUtils.getString(R.string.year), null, 2);
                this.fillStartMonth(ResourceUtils.getString(R.string.month) + this.rangeSeparator, "%d");
                fillEndYear(this, ResourceUtils.getString(R.string.year), null, 2);
                this.fillEndMonth(ResourceUtils.getString(R.string.month), "%d");
            } else {
                this.fillStartMonth(ResourceUtils.getString(R.string.month) + this.rangeSeparator, "%d");
                this.fillEndMonth(ResourceUtils.getString(R.string.month), "%d");
            }

            fillUndetermined(this, this.middleDot, null, 2);
        } else {
            // Compares year, month and day fields, not instants; 09:00 to 18:00 on one date is the
            // same day.
            boolean sameDay = this.startCalendar.get(Calendar.YEAR) == this.endCalendar.get(Calendar.YEAR)
                    && this.startCalendar.get(Calendar.MONTH) == this.endCalendar.get(Calendar.MONTH)
                    && this.startCalendar.get(Calendar.DAY_OF_MONTH) == this.endCalendar.get(Calendar.DAY_OF_MONTH);
            if (this.isYearChanged()) {
                fillStartYear(this, ".", null, 2);
                // For a one-day range only the start year is written, since the end shares it.
                if (!sameDay) {
                    fillEndYear(this, ".", null, 2);
                }
            }

            this.fillStartMonth(".", "%02d");
            // One day: e.g. 03.05, start and end times with ' - ' between, then the weekday.
            if (sameDay) {
                this.fillStartDayOfMonth(null, "%02d");
                fillStartHourMinute(this, null, this.rangeSeparator, 1);
                fillEndHourMinute(this, null, null, 3);
                fillWeekday(this, this.middleDot, null, 2);
            } else {
                // Several days: e.g. 03.05 - 03.07, the ' - ' trailing the start day.
                this.fillStartDayOfMonth(this.rangeSeparator, "%02d");
                this.fillEndMonth(".", "%02d");
                String endDay = String.format("%02d", this.endCalendar.get(Calendar.DAY_OF_MONTH));
                this.setParts(25, endDay, null, null);
            }
        }
    }

    /**
     * Measures against now, not start against end: a range from this year into next returns true,
     * and so does one wholly in next year.
     */
    public final boolean isYearChanged() {
        return this.startCalendar.get(Calendar.YEAR) != this.nowCalendar.get(Calendar.YEAR)
                || this.nowCalendar.get(Calendar.YEAR) != this.endCalendar.get(Calendar.YEAR);
    }

    /**
     * A null before or after still overwrites that slot, erasing what an earlier helper put there;
     * index must be 1 to 40.
     */
    public final void setParts(int index, String text, String concatBefore, String concatAfter) {
        String[] parts = this.textParts;
        parts[index - 1] = concatBefore;
        parts[index] = text;
        parts[index + 1] = concatAfter;
    }

    public final void fillEndMonth(String concatAfter, String monthFormat) {
        // Calendar months are zero-based, hence + 1: March (2) gives 3, or 03 with %02d.
        String month = String.format(monthFormat, this.endCalendar.get(Calendar.MONTH) + 1);
        this.setParts(22, month, null, concatAfter);
    }

    public final void fillStartDayOfMonth(String concatAfter, String dayFormat) {
        // Start day goes to slot 10; clearSeparators clears it together with its trailing text at
        // 11.
        String day = String.format(dayFormat, this.startCalendar.get(Calendar.DAY_OF_MONTH));
        this.setParts(10, day, null, concatAfter);
    }

    public final void fillStartMonth(String concatAfter, String monthFormat) {
        String month = String.format(monthFormat, this.startCalendar.get(Calendar.MONTH) + 1);
        this.setParts(7, month, null, concatAfter);
    }

    /**
     * Returns null when the accuracy hides the field or parsing fails.
     */
    public static final Integer getTimeField(TimeInfo timeInfo, int field) {
        return Companion.getTimeFieldValue(timeInfo, field);
    }

    // Lets checked exceptions pass through the constructor undeclared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is not enforced at runtime, so the original throwable is thrown as
        // is; the declared return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Stateless; each call parses the start and, for end-side indices, the end as well.
     */
    public static final class TimeFieldExtractor {

        // Returns the value shown at the given textParts index, or null if the accuracy hides it.
        public final Integer getTimeFieldValue(TimeInfo timeInfo, int field) {
            try {
                Integer value = null;
                Date start = TimeUtils.dateTimeFormat.parse(timeInfo.getStartTime());
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(start);
                // E.g. a DAY time info ranks 8, so indices 4, 7 and 10 return year, month and day
                // while 13 and 16 return null.
                switch (field) {
                    case 4:
                        if (AccuracyChecker.containAccuracy(timeInfo, "YEAR")) {
                            value = startCalendar.get(Calendar.YEAR);
                        }
                        break;
                    case 7:
                        if (AccuracyChecker.containAccuracy(timeInfo, "MONTH")) {
                            value = startCalendar.get(Calendar.MONTH) + 1;
                        }
                        break;
                    case 10:
                        if (AccuracyChecker.containAccuracy(timeInfo, "DAY")) {
                            value = startCalendar.get(Calendar.DAY_OF_MONTH);
                        }
                        break;
                    case 13:
                        if (AccuracyChecker.containAccuracy(timeInfo, "MINUTE")) {
                            value = startCalendar.get(Calendar.HOUR_OF_DAY);
                        }
                        break;
                    case 16:
                        if (AccuracyChecker.containAccuracy(timeInfo, "MINUTE")) {
                            value = startCalendar.get(Calendar.MINUTE);
                        }
                        break;
                    default:
                        // Reached for every index outside the start set, so an unknown index still
                        // parses the end before returning null.
                        Date end = TimeUtils.dateTimeFormat.parse(timeInfo.getEndTime());
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(end);
                        switch (field) {
                            case 19:
                                if (AccuracyChecker.containAccuracy(timeInfo, "YEAR")) {
                                    value = endCalendar.get(Calendar.YEAR);
                                }
                                break;
                            case 22:
                                if (AccuracyChecker.containAccuracy(timeInfo, "MONTH")) {
                                    value = endCalendar.get(Calendar.MONTH) + 1;
                                }
                                break;
                            case 25:
                                if (AccuracyChecker.containAccuracy(timeInfo, "DAY")) {
                                    value = endCalendar.get(Calendar.DAY_OF_MONTH);
                                }
                                break;
                            case 28:
                                if (AccuracyChecker.containAccuracy(timeInfo, "MINUTE")) {
                                    value = endCalendar.get(Calendar.HOUR_OF_DAY);
                                }
                                break;
                            case 31:
                                if (AccuracyChecker.containAccuracy(timeInfo, "MINUTE")) {
                                    value = endCalendar.get(Calendar.MINUTE);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }

                return value;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
