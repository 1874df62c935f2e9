package app.calendar.reminder

import app.allfuture.common.paging.TimeInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The time helpers the code calls under this name. Times are "yyyy-MM-dd HH:mm:ss" text; the
 * formats, day arithmetic, countdown, pickers' labels and range texts are DateUtils'.
 */
object TimeUtils {

    @JvmField
    val dateTimeFormat: SimpleDateFormat = DateUtils.fullSdf

    @JvmField
    val SDF_DATE_TIME: SimpleDateFormat = DateUtils.fullSdf

    @JvmField
    val SDF_DOT_MINUTE: SimpleDateFormat = DateUtils.sdfMinute

    /** The time in milliseconds, or -1 when it does not parse; full = with the time of day. */
    @JvmStatic
    fun parseTime(time: String?, full: Boolean): Long = DateUtils.parseTimeMillis(time, full)

    @JvmStatic
    fun parseTimeMillis(time: String?, full: Boolean): Long = DateUtils.parseTimeMillis(time, full)

    @JvmStatic
    fun getDaysBetween(from: Calendar, to: Calendar): Int = DateUtils.getDaysBetween(from, to)

    /** What is left until endTime: whole days, else hours and minutes, else minutes and seconds. */
    @JvmStatic
    fun getCountDownTime(endTime: String?): String = DateUtils.getCountdownText(endTime)

    @JvmStatic
    fun getTimeMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        DateUtils.getTimeMillis(year, month, day, hour, minute)

    @JvmStatic
    fun getYears(startYear: Int, endYear: Int): Array<String> = DateUtils.getYearRangeLabels(startYear, endYear)

    @JvmStatic
    fun getMonths(): Array<String> = DateUtils.getMonthNames()

    @JvmStatic
    fun getDays(year: Int, month: Int, withWeekday: Boolean): Array<String>? =
        DateUtils.getDaysInMonth(year, month, withWeekday)

    @JvmStatic
    fun getHours(): Array<String> = DateUtils.getHourStrings()

    @JvmStatic
    fun dateToLunarDateStr(date: Date): String = DateUtils.getLunarDate(date)

    @JvmStatic
    fun formatTimeRange(timeInfo: TimeInfo?): String? = DateUtils.formatTimeRange(timeInfo)

    /** The date slots (date with its year, weekday, time) of a game's publish time. */
    @JvmStatic
    fun getGamePublishTime(timeInfo: TimeInfo?): Array<String?> = DateUtils.getShortDateParts(timeInfo) ?: arrayOf()

    /** A message time as it is listed: TimeFormatKt.formatTimeInfo. */
    @JvmStatic
    fun formatTimeInfo(time: String?): String = TimeFormatKt.formatTimeInfo(time)

    /** formatTimeInfo as an extension, for with(TimeUtils) { time.formatTimeInfo() }. */
    @JvmName("formatTimeInfoOf")
    fun String?.formatTimeInfo(): String = formatTimeInfo(this)
}
