/*
 * Writes app reminders as events in the system calendar through the Android Calendar content
 * provider. addReminder gets or creates the app's own local calendar, then calls deleteReminder to
 * remove any earlier event with the same reminder id. It then works out the start and end times,
 * may rewrite the description into a detail-page URL, inserts the event under the reminder id and
 * adds one or more alarm rows to it. getOrCreateCalendarId and queryCalendarId find that calendar
 * by the same account name and type, sent as sync-adapter query parameters. deleteReminder only
 * matches events in that calendar.
 */
package app.calendar.reminder;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.brimemex.dls.marble.config.NetAppConfig;

import app.allfuture.common.paging.CalendarRemind;
import app.config.AppConfigManager;
import app.remind.RemindAlert;
import app.util4.AppUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * Event columns: id, title, time range, all-day flag and owning calendar.
     */
    public static String[] projection = new String[]{
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.CALENDAR_ID
    };

    /**
     * Empty callback type: addReminder passes null to deleteReminder, and neither method calls
     * into it.
     */
    public interface ReminderCallback {
    }

    /**
     * Returns silently when context is null or no calendar id can be found or made; remindBase
     * must be non-null because it is read at once.
     */
    public static void addReminder(Context context, CalendarRemind remindBase, ReminderCallback callback) {
        if (context == null) {
            return;
        }
        //检查是否有现有账户，存在则获取账户id，否则创建
        long calId = getOrCreateCalendarId(context);
        // A negative id means the query and the create both failed, so nothing is written.
        if (calId < 0) {
            return;
        }
        // Removes any event already stored under this reminder id in the app calendar, so adding
        // the same reminder again replaces the event rather than inserting a second row with that
        // _ID.
        deleteReminder(context, remindBase.getRemindId(), null);
        //没有提醒时间且不是按年精度时使用活动的起止时间，否则起止时间都取提醒时间
        long startTime = remindBase.getTimeYearLong(), endTime;
        // With no reminder time and an accuracy other than YEAR, the event spans the activity's
        // start and end. Otherwise both ends are the reminder time, for example 1700000000000 for
        // both. A non-positive time with YEAR accuracy is kept as is for both ends.
        if (startTime <= 0 && !remindBase.getActivityTime().isAccuracy("YEAR")) {
            startTime = remindBase.getActivityTime().getStartTimeMillis();
            endTime = remindBase.getActivityTime().getEndTimeMillis();
        } else {
            endTime = startTime;
        }

        //添加日历事件
        String description = remindBase.getAction();

        if (!TextUtils.isEmpty(description)) {
            Uri uri = Uri.parse(description);
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("channelType");
            AppConfigManager configManager = AppConfigManager.getInstance();
            HashMap map;
            // Clones each config; an entry whose clone throws is skipped, so the lookup below can
            // miss it.
            if (configManager.configs == null) {
                map = null;
            } else {
                map = new HashMap<>();
                for (Map.Entry entry : configManager.configs.entrySet()) {
                    try {
                        map.put(entry.getKey(), ((NetAppConfig) entry.getValue()).clone());
                    } catch (Exception e) {
                    }
                }
            }
            // Null when there are no configs, or when the current key is absent or its clone
            // failed.
            NetAppConfig config = map == null ? null : (NetAppConfig) map.get(AppConfigManager.getInstance().currentConfigKey);
            String urlBase;
            if (config != null) {
                urlBase = config.getMobileFutureSiteBaseUrl();
            } else {
                urlBase = null;
            }
            if (!TextUtils.isEmpty(description) && !TextUtils.isEmpty(urlBase) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                description = urlBase + "/detail?id=" + id + "&type=" + type;
            }
        }

        // The event _ID is the reminder id, which is how deleteReminder finds it later.
        long event_id = remindBase.getRemindId();
        String calendar_title = remindBase.getTitle();

//准备添加日历事件的实体
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events._ID, event_id);
        event.put(CalendarContract.Events.TITLE, calendar_title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId);//插入账户的id
        event.put(CalendarContract.Events.DTSTART, startTime);
        event.put(CalendarContract.Events.DTEND, endTime);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // Event times are read in the device's default time zone.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
//将实体插入到数据库的Event表中
        Uri eventsUri = Uri.parse("content://com.android.calendar/events");
//执行插入操作
        context.getContentResolver().insert(eventsUri, event);

        // An explicit reminder time gets a single alarm at 0 minutes, that is, at the event start,
        // which here equals the reminder time.
        if (remindBase.getTimeYearLong() > 0) {


            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, remindBase.getRemindId());
            //提前多少时间提醒当前事件 提前多少分钟提醒 0表示准时
            int minutes = 0;
            values.put(CalendarContract.Reminders.MINUTES, minutes);
            //默认指定事件的常规提醒。 //事件的警报。用户被提示提醒。
            values.put(CalendarContract.Reminders.METHOD, 1);
            context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
        } else if (remindBase.getTimeCode() != null) {
            for (int i = 0; i < remindBase.getTimeCode().size(); i++) {
                RemindAlert remindAlert = AppUtils2.gameStateFromOrdinal(remindBase.getTimeCode().get(i));
                // Skips an alert whose fire time is already past. Also skips an alert with a code
                // above Start0 whose fire time falls before the event start.
                if (AppUtils2.getTimeForState(remindAlert, startTime, endTime) < System.currentTimeMillis() ||
                        (remindAlert.code > RemindAlert.Start0.code && AppUtils2.getTimeForState(remindAlert, startTime, endTime) < startTime)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, remindBase.getRemindId());
                //提前多少时间提醒当前事件 提前多少分钟提醒 0表示准时
                int minutes;
                //按提醒类型的序号计算提前的分钟数
                switch (remindAlert.ordinal()) {
                    case 0:
                        minutes = 10080;
                        break;
                    case 1:
                        minutes = 4320;
                        break;
                    case 2:
                        minutes = 1440;
                        break;
                    case 3:
                        minutes = 180;
                        break;
                    case 4:
                        minutes = 30;
                        break;
                    case 5:
                        minutes = 10;
                        break;
                    case 6:
                        minutes = 3;
                        break;
                    // Lead time is the gap from the boundary computed for the start. For example,
                    // start − boundary = 7,200,000 ms gives 120 minutes.
                    case 7: {
                        long startBoundary = AppUtils2.computeTimeBoundary(remindAlert, startTime);
                        minutes = (int) ((startTime - startBoundary) / 1000 / 60);
                        break;
                    }
                    // Aims at 3 days before the end. For a 120-minute event, 4320 − 120 = 4200
                    // minutes before the start. An event longer than 4320 minutes gives a negative
                    // lead, so the alarm comes after the start.
                    case 9:
                        minutes = (int) (4320 - (endTime - startTime) / 1000 / 60);
                        break;
                    case 10:
                        minutes = (int) (1440 - (endTime - startTime) / 1000 / 60);
                        break;
                    // Measured from a boundary computed for the end time; a boundary after the
                    // start gives negative minutes.
                    case 11: {
                        long endBoundary = AppUtils2.computeTimeBoundary(remindAlert, endTime);
                        minutes = (int) ((startTime - endBoundary) / 1000 / 60);
                        break;
                    }
                    // Same pattern as the cases above, aimed at 60 and 10 minutes before the end.
                    case 12:
                        minutes = (int) (60 - (endTime - startTime) / 1000 / 60);
                        break;
                    case 13:
                        minutes = (int) (10 - (endTime - startTime) / 1000 / 60);
                        break;
                    // Ordinal 8 and any unlisted ordinal fire at the start.
                    default:
                        minutes = 0;
                        break;
                }
                values.put(CalendarContract.Reminders.MINUTES, minutes);
                //默认指定事件的常规提醒。 //事件的警报。用户被提示提醒。
                values.put(CalendarContract.Reminders.METHOD, 1);
                // A null URI means the insert failed. The loop stops, and the event keeps only the
                // alarms already added.
                Uri reminderUri = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
                if (reminderUri == null) {
                    //失败了就不设置其他时间段的提醒了
                    return;
                }
            }
        }
    }

    /**
     * 得到日历账户的id，不存在则创建一个
     *
     * @param context 上下文
     * @return 返回账户id，失败返回-1
     */
    public static synchronized int getOrCreateCalendarId(Context context) {
        // Reuses the app's calendar when one exists and creates one only otherwise (one caller at a
        // time: the parallel writes of a series would each create one). The result is negative on
        // failure.
        final int existsId = queryCalendarId(context);
        // An existing calendar is reused, so no insert happens.
        if (existsId >= 0) {
            return existsId;
        }
//这里获取的是当前手机的时区
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        String calendarName = "AllFutureCalendar";
        value.put(CalendarContract.Calendars.NAME, calendarName);
        // The account name and type must match the ones queryCalendarId filters on. Otherwise the
        // new calendar would never be found, and each call would create another.
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "reminder@calendar.example");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "calendar.example");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "@全未来提醒");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "reminder@calendar.example");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
//前面的都是为value设置值
        Uri calendarUri = Uri.parse(CalendarContract.Calendars.CONTENT_URI.toString());
        // The provider only lets a sync adapter insert calendar rows, so the URI carries
        // CALLER_IS_SYNCADAPTER and the account it acts for.
        calendarUri = calendarUri.buildUpon()
//表名它是一个同步适配器
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
//这里就是要知道我们上面设置的账户名和账户类型了
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "reminder@calendar.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "calendar.example")
                .build();
//真正将数据插入到后台
        Uri insertUri = context.getContentResolver().insert(calendarUri, value);
        // A null insert result is treated as failure (-1); otherwise the new row id is parsed from
        // the URI.
        long calId = insertUri == null ? -1 : ContentUris.parseId(insertUri);
//如果插入成功，回去
        if (calId >= 0) {
            // Returns the id the query finds rather than the parsed one; this is -1 if the new row
            // cannot be found.
            return queryCalendarId(context);
        } else {
            return -1;
        }
    }

    /**
     * 查询本应用的日历账户
     *
     * @param context 上下文
     * @return 返回账户id，没有则返回-1
     */
    public static int queryCalendarId(Context context) {
        // Stays -1 when the provider returns no cursor or no rows.
        int res = -1;
//这个就不用想了系统定义好的uri
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        calendarUri = calendarUri.buildUpon()
//表名它是一个同步适配器
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
//这里就是要知道我们上面设置的账户名和账户类型了
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "reminder@calendar.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "calendar.example")
                .build();
        ContentResolver contentResolver = context.getContentResolver();
//真正查询的方法
        Cursor cursor = contentResolver.query(calendarUri, null, null, null,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC ");
        // A null cursor yields -1.
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return res;
        }
        try {
            int count = cursor.getCount();
//如果count大于0也就是存在此账户，返回此账户
            if (count > 0) {
                // Rows are sorted by access level ascending, so with several calendars on this
                // account the last row, with the highest access level, is chosen.
                cursor.moveToLast();
                res = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
//不要忘记了关闭游标
            cursor.close();
        }
        return res;
    }

    /**
     * Deletes the event with this id only if it belongs to the app calendar. If that calendar does
     * not exist, the selection uses -1 and matches nothing. Each call runs a calendar query;
     * callback is not used.
     */
    public static void deleteReminder(final Context context, final long remindId, final ReminderCallback callback) {
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri;

        uri = ContentUris.withAppendedId(
                Uri.parse("content://com.android.calendar/events"), remindId);
        int rows = resolver.delete(uri, CalendarContract.Events.CALENDAR_ID + "=?",
                new String[]{String.valueOf(queryCalendarId(context))});
        if (rows == -1) {
        }
    }

}
