/*
 * Parses and formats calendar dates for the reminder screens. It parses "yyyy-MM-dd HH:mm:ss" and
 * "yyyy-MM-dd" strings, counts calendar-day differences and builds display text from TimeInfo
 * values using string and array resources from ResourceUtils. It also builds label arrays for
 * year, month, day and hour pickers. Most TimeInfo methods parse the start time (and the end time,
 * when there is one) with the shared fullSdf. They then pick a format from the accuracy string and
 * from whether the years involved match the current year. formatTimeRange handles a multi-date
 * TimeInfo by cloning it once per date and calling itself on each clone.
 */
package app.calendar.reminder;

import android.text.TextUtils;

import app.allfuture.common.paging.TimeInfo;
import app.util.ResourceUtils;
import com.gartanex.future.marble.R;
import com.haibin.calendarview.LunarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {
	/**
	 * Shared formatter instances for the date-only, date-time and minute patterns; parseTimeMillis
	 * copies their patterns, while the TimeInfo methods below parse with fullSdf directly.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static SimpleDateFormat fullSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static SimpleDateFormat sdfMinute = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
	/** The names most callers use for fullSdf and sdfMinute. */
	public static SimpleDateFormat dateTimeFormat = fullSdf;
	public static SimpleDateFormat dateMinuteFormat = sdfMinute;

	static {
		new SimpleDateFormat("MM-dd");
	}

	public static long parseTimeMillis(String date, boolean fullFlag) {
		// fullFlag selects the date-time pattern, otherwise the date-only one. A new formatter is
		// built from that pattern, so this method does not parse through the shared instance.
		SimpleDateFormat format = new SimpleDateFormat((fullFlag ? fullSdf : sdf).toPattern(), Locale.CHINA);
		try {
			Date d = format.parse(date);
			return d.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static String getRelativeDayLabel(long timeMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		Calendar today = Calendar.getInstance();
		// Matches on year, month and day only, so any instant during today's local date counts as
		// today.
		if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
				&& calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
			return ResourceUtils.getString(R.string.today);
		}
		// Calendar.MONTH is zero-based, hence the +1. Dates other than today go to the resource
		// format as month and then day, for example 3 and 7 for March 7.
		return String.format(ResourceUtils.getString(R.string.date_format_short_short), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	public static String formatMonthDay(long timeMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		// Uses the same month/day extraction as getRelativeDayLabel, but with no today check and a
		// different format resource.
		return String.format(ResourceUtils.getString(R.string.date_format_short), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Both start and end must be non-empty, but only the start is examined. The full calendar date,
	 * including the year and the month, is compared with now.
	 */
	public static boolean isStartOnLaterDay(TimeInfo timeInfo, long currentTimeMills) {
		if (timeInfo == null || TextUtils.isEmpty(timeInfo.getStartTime()) || TextUtils.isEmpty(timeInfo.getEndTime())) {
			return false;
		}
		try {
			Date startDate = DateUtils.fullSdf.parse(timeInfo.getStartTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			Calendar curCal = Calendar.getInstance();
			curCal.setTimeInMillis(currentTimeMills);
			// Both tests are needed. The start must be a later instant, and it must also fall on a
			// later calendar date. Example: at 23:00, a start of 00:30 the next day gives
			// getDaysBetween 1, so the result is true. A start of 23:30 the same day gives 0, so
			// the result is false.
			return calendar.after(curCal) && getDaysBetween(curCal, calendar) > 0;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isStartNotAfterEnd(String start, String end) {
		try {
			Date startD = fullSdf.parse(start);
			Date endD = fullSdf.parse(end);
			// Equal instants give true, for example identical start and end strings. If either
			// string fails to parse, the result is false.
			return startD.getTime() <= endD.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}


	public static String getFullLunarDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The month is passed one-based. If solarToLunar returns null, the method returns an empty
		// string.
		int[] lunar = LunarUtil.solarToLunar(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
		if (lunar == null) {
			return "";
		}
		// Index 3 above zero adds the leap prefix. Indexes 1 and 2 are used as one-based positions
		// into the lunar month and day name arrays. Only this variant prepends the calendar-name
		// resource; getLunarDate is otherwise the same.
		return ResourceUtils.getString(R.string.chinese_lunar_calendar) + (lunar[3] > 0 ? "闰" : "")
				+ ResourceUtils.getStringArray(R.array.lunar_months)[lunar[1] - 1]
				+ ResourceUtils.getStringArray(R.array.lunar_str)[lunar[2] - 1];
	}


	public static String getLunarDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int[] lunar = LunarUtil.solarToLunar(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
		if (lunar == null) {
			return "";
		}
		return (lunar[3] > 0 ? "闰" : "")
				+ ResourceUtils.getStringArray(R.array.lunar_months)[lunar[1] - 1]
				+ ResourceUtils.getStringArray(R.array.lunar_str)[lunar[2] - 1];
	}


	public static int getDaysBetween(Calendar c1, Calendar c2) {
		int flag = 1;
		// The two calendars are put in order so the year loop always runs forward. flag restores
		// the sign afterwards, so a later c1 gives a negative count.
		if (c1.compareTo(c2) > 0) {
			Calendar c = c1;
			c1 = c2;
			c2 = c;
			flag = -1;
		}
		// Only date fields are compared. The time of day matters only to the ordering above, so
		// 23:59 and 00:01 on consecutive days still differ by 1.
		int day1 = c1.get(Calendar.DAY_OF_YEAR);
		int day2 = c2.get(Calendar.DAY_OF_YEAR);

		int year1 = c1.get(Calendar.YEAR);
		int year2 = c2.get(Calendar.YEAR);

		if (year1 != year2) { //不同年
			int timeDistance = 0;
			// Adds the full length of every year from year1 up to, but not including, year2, then
			// corrects by the day-of-year difference. Example: 2023-12-30 (day 364) to 2024-01-02
			// (day 2) gives 365 + (2 - 364) = 3.
			for (int i = year1; i < year2; i++) {
				// Gregorian leap rule: 2000 and 2024 are leap years, 1900 is not.
				if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {    //闰年
					timeDistance += 366;
				} else {	//不是闰年
					timeDistance += 365;
				}
			}
			return (timeDistance + (day2 - day1)) * flag;
		}
		return (day2 - day1) * flag;
	}


	public static int getDaysFromNow(String date) {
		Calendar calendar = Calendar.getInstance();
		// Parses with the date-only pattern. If parsing fails, the -1 result places the calendar
		// just before the epoch instead of throwing.
		calendar.setTimeInMillis(parseTimeMillis(date, false));
		// The date comes first, so past dates give a positive count and future dates a negative
		// one. Example: yesterday gives 1, tomorrow gives -1.
		return getDaysBetween(calendar, Calendar.getInstance());
	}


	public static String getCountdownText(String date) {
		try {
			Date targetDate = fullSdf.parse(date);
			if (targetDate != null) {
				long now = System.currentTimeMillis();
				// The interval is the milliseconds still to go. A target that is now or already
				// past gives zero or less and falls to the empty-string branch.
				long interval = targetDate.getTime() - now;
				// Tiers: a day or more shows whole days only, an hour or more shows hours and
				// minutes, and less shows minutes and seconds. Example: 3,725,000 ms is 1 hour,
				// and 125,000 ms remainder gives 2 minutes.
				if (interval >= 24 * 60 * 60 * 1000) {
					return (interval / (24 * 60 * 60 * 1000)) + "天";
				} else if (interval >= 60 * 60 * 1000) {
					long hour = (interval / (60 * 60 * 1000));
					long minutes = (interval % (60 * 60 * 1000) / (60 * 1000));
					return hour + "小时" + minutes + "分钟";
				} else if (interval > 0) {
					long minutes = (interval / (60 * 1000));
					long seconds = (interval % (60 * 1000) / 1000);
					return minutes + "分钟" + seconds + "秒";
				} else {
					return "";
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached when parsing fails; the fixed error text is returned in place of a countdown.
		return "时间格式错误";
	}


	public static List<String> getDatesWithWeekdays(int startYear, int endYear) {
		// A reversed range returns null, not an empty list.
		if (startYear > endYear) {
			return null;
		}
		List<String> list = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// Sets January 1 of startYear, with Calendar months zero-based. The current time of day is
		// kept, but only date fields are read.
		calendar.set(startYear, 0, 1);
		// The array is indexed by DAY_OF_WEEK - 1, where Sunday is 1, so its first entry must be
		// Sunday's label.
		String[] weekdays = ResourceUtils.getStringArray(R.array.week_cn_name_short);
		// Walks one day at a time until the year passes endYear. A single leap year such as 2024
		// gives 366 entries.
		while (calendar.get(Calendar.YEAR) < endYear + 1) {
			list.add(String.format("%d年%d月%d日/%s",
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH),
					weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}


	/**
	 * Returns local midnight for the day containing timeMills.
	 */
	public static long getStartOfDay(long timeMills) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(timeMills);
		// HOUR_OF_DAY is set rather than cleared because the 24-hour field decides the hour when
		// the time is computed.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.clear(Calendar.MINUTE);
		c.clear(Calendar.SECOND);
		c.clear(Calendar.MILLISECOND);
		return c.getTimeInMillis();
	}


	public static String[] getDaysInMonth(int year, int month, boolean withWeekday) {
		// The month is one-based. Zero or less returns null; above 12 is not checked here and
		// falls to the 31-day default.
		if (month <= 0) {
			return null;
		}
		int days = 31;
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			days = 30;
		}
		if (month == 2) {
			// 1900 is divisible by 4 and by 100 but not by 400, so it gets 28 days; 2000 gets 29.
			boolean leapYear = year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
			days = leapYear ? 29 : 28;
		}
		Calendar calendar = Calendar.getInstance();
		String[] resultList = new String[days];
		String[] weekdays = ResourceUtils.getStringArray(R.array.week_cn_name_short);
		for (int day = 0; day < days; day++) {
			// Resets the date on each pass so DAY_OF_WEEK is read for that exact day; only the
			// weekday is used from the calendar.
			calendar.set(year, month - 1, day + 1);
			if (withWeekday) {
				int dow = calendar.get(Calendar.DAY_OF_WEEK);
				resultList[day] = String.format("%d日/%s", day + 1, weekdays[dow - 1]);
			} else {
				resultList[day] = String.format("%d日", day + 1);
			}
		}
		return resultList;
	}


	/**
	 * A TimeInfo with at most one entry in its time list is formatted from its start and end. A
	 * longer list is formatted one date per entry and joined with commas.
	 */
	public static String formatTimeRange(TimeInfo timeInfo) {
		List<String> timeList = timeInfo.getTimeList();
		if (timeList == null || timeList.size() <= 1) {
			// Slots are date text, weekday, clock time and lunar date, joined by the loop after
			// the try block.
			String str[] = new String[4];
			try {
				// A YEAR_LONG accuracy returns the open-year text before the start time is parsed.
				if (timeInfo.getAccuracy().equalsIgnoreCase("YEAR_LONG")) {
					return ResourceUtils.getString(R.string.open_year_round);
				}
				Date startDate = fullSdf.parse(timeInfo.getStartTime());
				Calendar startCal = Calendar.getInstance();
				startCal.setTime(startDate);
				Calendar curCal = Calendar.getInstance();
				// An empty end, or an end equal to the start, counts as a single moment. Only this
				// branch fills the weekday, time and lunar slots.
				if (TextUtils.isEmpty(timeInfo.getEndTime()) || timeInfo.getStartTime()
						.equals(timeInfo.getEndTime())) {
					if (timeInfo.getAccuracy().equalsIgnoreCase("YEAR")) {
						//年
						str[0] = String.format(ResourceUtils.getString(R.string.year_format), startCal.get(Calendar
								.YEAR)) + ResourceUtils.getString(R.string.time_to_determine);
					} else if (timeInfo.getAccuracy().equalsIgnoreCase("MONTH")) {
						//年月
						str[0] = String.format(ResourceUtils.getString(R.string.year_month_format1), startCal.get
								(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1)
								+ ResourceUtils.getString(R.string.time_to_determine);
					} else {
						//年月日
						str[0] = String.format(ResourceUtils.getString(R.string.year_month_day_format2),
								startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
										.DAY_OF_MONTH));
						// The weekday is added for any accuracy other than YEAR and MONTH. The
						// time slot is added only for MINUTE.
						str[1] = ResourceUtils.getStringArray(R.array.week_cn_name_short)[startCal.get(Calendar
								.DAY_OF_WEEK) - 1];
						if (timeInfo.getAccuracy().equalsIgnoreCase("MINUTE")) {
							str[2] = String.format(ResourceUtils.getString(R.string.hour_min), startCal.get(Calendar
									.HOUR_OF_DAY), startCal.get(Calendar.MINUTE));
						}
					}

					// The lunar date is added only for single dates with isShowLunar set, and uses
					// the form without the calendar-name label.
					if (timeInfo.isShowLunar()) {
						str[3] = getLunarDate(startCal.getTime());
					}
				} else {
					Date endDate = fullSdf.parse(timeInfo.getEndTime());
					Calendar endCal = Calendar.getInstance();
					endCal.setTime(endDate);
					// The range branches first check for YEAR accuracy. Next they check whether
					// both ends fall in the current year, then whether both share some other year,
					// and finally handle ends in different years. In every range branch, an
					// accuracy other than YEAR, MONTH or DAY uses the hour-and-minute formats.
					if (timeInfo.getAccuracy().equalsIgnoreCase("YEAR")) {
						//年
						str[0] = startCal.get(Calendar.YEAR) +
								" - " + endCal.get(Calendar.YEAR) + "年";
					} else if (curCal.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)
							&& curCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {//当年
						if (timeInfo.getAccuracy().equalsIgnoreCase("MONTH")) {
							str[0] = String.format(ResourceUtils.getString(R.string.year_month_month_format),
									startCal.get(Calendar.YEAR),
									startCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.MONTH) + 1);
						} else if (timeInfo.getAccuracy().equalsIgnoreCase("DAY")) {
							str[0] =  String.format(ResourceUtils.getString(R.string.year_month_day_format2),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
											.DAY_OF_MONTH)) + "-" +
									String.format(ResourceUtils.getString(R.string.month_day_format),
											endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH));

						} else {
							str[0] =  String.format(ResourceUtils.getString(R.string.year_month_day_hms_format),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
											.DAY_OF_MONTH), startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar
											.MINUTE)) + "-" +
									String.format(ResourceUtils.getString(R.string.month_day_hms_format),
											endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH),
											endCal.get(Calendar.HOUR_OF_DAY), endCal.get(Calendar.MINUTE));

						}
					} else if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
						//同一年
						if (timeInfo.getAccuracy().equalsIgnoreCase("MONTH"))//月
							str[0] = String.format(ResourceUtils.getString(R.string.year_month_month_format),
									startCal.get(Calendar.YEAR),
									startCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.MONTH) + 1);
						else if (timeInfo.getAccuracy().equalsIgnoreCase("DAY"))//日
							str[0] =  String.format(ResourceUtils.getString(R.string.year_month_day_format2),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
											.DAY_OF_MONTH)) + "-" +
									String.format(ResourceUtils.getString(R.string.month_day_format),
											endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH));
						else//时间
							str[0] = String.format(ResourceUtils.getString(R.string.year_month_day_hms_format),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
											.DAY_OF_MONTH), startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar
											.MINUTE)) + "-" +
									String.format(ResourceUtils.getString(R.string.month_day_hms_format),
											endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH),
											endCal.get(Calendar.HOUR_OF_DAY), endCal.get(Calendar.MINUTE));
					} else {
						//不同年
						String start = "";
						String end = "";
						// When the years differ, both ends carry their own year, and the parts are
						// joined with " - " below.
						if (timeInfo.getAccuracy().equalsIgnoreCase("MONTH")) {
							start = String.format(ResourceUtils.getString(R.string.year_month_format2),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1);
							end = String.format(ResourceUtils.getString(R.string.year_month_format2),
									endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1);
						} else if (timeInfo.getAccuracy().equalsIgnoreCase("DAY")) {
							start = String.format(ResourceUtils.getString(R.string.year_month_day_format2),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
											.DAY_OF_MONTH));
							end = String.format(ResourceUtils.getString(R.string.year_month_day_format2),
									endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH));
						} else {//时分
							start = String.format(ResourceUtils.getString(R.string.year_month_day_hms_format),
									startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar
											.DAY_OF_MONTH), startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar
											.MINUTE));
							end =String.format(ResourceUtils.getString(R.string.year_month_day_hms_format),
									endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar
											.DAY_OF_MONTH), endCal.get(Calendar.HOUR_OF_DAY), endCal.get(Calendar
											.MINUTE));

							str[0] = start + "-" + end;

						}
						// This assignment runs for every accuracy in this branch and sets the
						// final text of the first slot.
						str[0] = start + " - " + end;
					}
				}

			} catch (ParseException e) {
				e.printStackTrace();
				// A parse failure of either time gives an empty string for this entry.
				return "";
			}
			// A separator is appended after every slot except the last, even when a slot is empty.
			// A result with only a date and weekday is therefore "date weekday" followed by two
			// trailing spaces.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < str.length; i++) {
				String item = str[i];
				if (!TextUtils.isEmpty(item)) {
					sb.append(item);
				}
				if (i < str.length - 1) {
					sb.append(" ");
				}
			}
			return sb.toString();
		} else {//拼接多个日期
			String text = "";
			for (int i = 0; i < timeList.size(); i++) {
				try {
					// Each entry is formatted from a clone whose start and end are both that entry
					// and whose time list is null. The recursive call therefore takes the
					// single-date branch.
					TimeInfo infoClone = (TimeInfo) timeInfo.clone();
					infoClone.setStartTime(timeList.get(i));
					infoClone.setEndTime(timeList.get(i));
					infoClone.setTimeList(null);
					text += formatTimeRange(infoClone);
					if (i < timeList.size() - 1) {
						text += ",";
					}
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
			return text;
		}

	}


	public static String[] getDateParts(TimeInfo timeInfo) {
		try {
			// Slots are date text, weekday and clock time. Slots that are not filled stay null.
			String[] strResult = new String[3];
			Date startDate = fullSdf.parse(timeInfo.getStartTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			Calendar curCal = Calendar.getInstance();
			if (timeInfo.getAccuracy().equalsIgnoreCase("YEAR")) {
				strResult[0] = String.format(ResourceUtils.getString(R.string.year_format), calendar.get(Calendar.YEAR));
			} else if (timeInfo.getAccuracy().equalsIgnoreCase("MONTH")) {
				// The year is shown only when the start is outside the current year. Example: a
				// MONTH start in the current year shows only the month.
				if (curCal.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
					strResult[0] = String.format(
							ResourceUtils.getString(R.string.year_month_format1),
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1);
				} else {
					strResult[0] = String.format(
							ResourceUtils.getString(R.string.month_format1),
							calendar.get(Calendar.MONTH) + 1);
				}
			} else {
				if (curCal.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
					strResult[0] = String.format(
							ResourceUtils.getString(R.string.year_month_day_format1),
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH) + 1,
							calendar.get(Calendar.DAY_OF_MONTH));
				} else {
					strResult[0] = String.format(
							ResourceUtils.getString(R.string.month_day_format),
							calendar.get(Calendar.MONTH) + 1,
							calendar.get(Calendar.DAY_OF_MONTH));
				}
				// The weekday and, for MINUTE accuracy, the hour and minute are filled only when
				// the accuracy is neither YEAR nor MONTH.
				strResult[1] = ResourceUtils.getStringArray(R.array.week_cn_name_short)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
				if (timeInfo.getAccuracy().equalsIgnoreCase("MINUTE")) {
					strResult[2] = String.format(ResourceUtils.getString(R.string.hour_min),
							calendar.get(Calendar.HOUR_OF_DAY),
							calendar.get(Calendar.MINUTE));
				}
			}
			return strResult;
		} catch (ParseException e) {
			e.printStackTrace();
			// A start time that does not parse returns null instead of an array.
			return null;
		}
	}


	public static String[] getShortDateParts(TimeInfo timeInfo) {
		try {
			String[] strResult = new String[3];
			Date startDate = fullSdf.parse(timeInfo.getStartTime());
			if (startDate == null) {
				return strResult;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(startDate);
			Calendar curCal = Calendar.getInstance();
			if (timeInfo.getAccuracy().equalsIgnoreCase("YEAR")) {
				// Unlike getDateParts, the year always appears here, and YEAR accuracy gives just
				// the bare number.
				strResult[0] = "" + calendar.get(Calendar.YEAR);
			} else if (timeInfo.getAccuracy().equalsIgnoreCase("MONTH")) {
				strResult[0] = String.format(
						ResourceUtils.getString(R.string.year_month_format2),
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1);
			} else {
				strResult[0] = String.format(
						ResourceUtils.getString(R.string.year_month_day_format2),
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DAY_OF_MONTH));
				strResult[1] = ResourceUtils.getStringArray(R.array.week_cn_name_short)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
				if (timeInfo.getAccuracy().equalsIgnoreCase("MINUTE")) {
					strResult[2] = String.format(ResourceUtils.getString(R.string.hour_min),
							calendar.get(Calendar.HOUR_OF_DAY),
							calendar.get(Calendar.MINUTE));
				}
			}
			return strResult;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}


	public static String[] getHourStrings() {
		String[] hours = new String[24];
		for (int i = 0; i < hours.length; i++) {
			// Zero-padded so entries run "00" through "23".
			hours[i] = String.format("%02d", i);
		}
		return hours;
	}


	public static long getMonthStartMillis(int year, int month) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes every field, so the result is midnight on the first of the month. The
		// month argument is one-based.
		c.clear();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month - 1);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}


	public static long getMonthEndMillis(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Calendar.YEAR, year);
		// The one-based month, used as a zero-based field, points at the following month. Moving
		// back one day from its first lands on the last day of the requested month at 23:59:59.
		// Example: 2024, 2 gives February 29, and 12 rolls into January, giving December 31.
		c.set(Calendar.MONTH, month);
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.DAY_OF_MONTH, -1);
		return c.getTimeInMillis();
	}


	public static String[] getMonthNames() {
		String[] months = new String[12];
		for (int i = 0; i < months.length; i++) {
			months[i] = String.format("%d月", i + 1);
		}
		return months;
	}

	public static String[] getMonthNamesCount(int count) {
		String[] months = new String[count];
		// Produces labels "1月" through count, with no upper bound at 12.
		for (int i = 0; i < months.length; i++) {
			months[i] = String.format("%d月", i + 1);
		}
		return months;
	}


	public static RelativeTimeFormatter createTimeFormatter(TimeInfo timeInfo) {
		// The two factory methods differ only in the boolean passed to RelativeTimeFormatter.
		return new RelativeTimeFormatter(timeInfo, false);
	}


	public static long getTimeMillis(int year, int month, int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		// After clear(), seconds and milliseconds are zero. The month is one-based.
		cal.clear();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, day);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		return cal.getTimeInMillis();
	}


	public static RelativeTimeFormatter createFullTimeFormatter(TimeInfo timeInfo) {
		return new RelativeTimeFormatter(timeInfo, true);
	}


	public static long now() {
		return System.currentTimeMillis();
	}


	/**
	 * cal.set keeps the current time of day, so the difference covers whole elapsed days, give
	 * or take a daylight-saving hour, and is rounded to the nearest day. Future dates give zero or
	 * a negative count.
	 */
	public static int getDaysSince(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day);
		long now = new Date().getTime();
		// Example: 36 hours elapsed is 1.5 days, and Math.round gives 2.
		return (int) Math.round((double) (now - cal.getTimeInMillis()) / 1000 / 60 / 60 / 24);
	}

	public static String[] getYearRangeLabels(int startYear, int endYear) {
		// startYear equal to endYear + 1 gives an empty array. A larger gap makes the length
		// negative, and the array creation throws NegativeArraySizeException.
		int len = endYear - startYear + 1;
		String[] labels = new String[len];
		for (int i = 0; i < len; i++) {
			int year = startYear + i;
			labels[i] = String.format("%d年", year);
		}
		return labels;
	}


	public static String formatDateTime(long timeMillis) {
		// Output uses the shared fullSdf pattern, so it can be parsed back by the methods above.
		return fullSdf.format(new Date(timeMillis));
	}


	public static String formatDateRange(TimeInfo timeInfo) {
		try {
			Date startDate = fullSdf.parse(timeInfo.getStartTime());
			Calendar startCal = Calendar.getInstance();
			startCal.setTime(startDate);
			Calendar curCal = Calendar.getInstance();
			// An empty end, or an end equal to the start, is treated as a single date, shown with
			// its year only when outside the current year.
			if (TextUtils.isEmpty(timeInfo.getEndTime()) || timeInfo.getStartTime().equals(timeInfo.getEndTime())) {//单个日期
				if (startCal.get(Calendar.YEAR) != curCal.get(Calendar.YEAR)) {
					return String.format(ResourceUtils.getString(R.string.year_month_day_format1),
							startCal.get(Calendar.YEAR),
							startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));
				} else {
					return String.format(ResourceUtils.getString(R.string.month_day_format),
							startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));
				}
			} else {
				Date endDate = fullSdf.parse(timeInfo.getEndTime());
				Calendar endCal = Calendar.getInstance();
				endCal.setTime(endDate);
				String startStr, endStr;
				// Both ends drop the year only when both fall in the current year; otherwise both
				// show full dates, joined by "-".
				if (curCal.get(Calendar.YEAR) == startCal.get(Calendar.YEAR)
						&& curCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
					startStr = String.format(ResourceUtils.getString(R.string.month_day_format),
							startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));
					endStr = String.format(ResourceUtils.getString(R.string.month_day_format),
							endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH));
				} else {
					startStr = String.format(ResourceUtils.getString(R.string.year_month_day_format1),
							startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));
					endStr = String.format(ResourceUtils.getString(R.string.year_month_day_format1),
							endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH));
				}
				return startStr + "-" + endStr;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only after a parse failure, so callers get null here rather than an empty
		// string.
		return null;
	}
}
