package app.calendar.reminder;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.android.providers.calendar.CalendarProvider2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.allfuture.common.paging.CalendarRemind;
import app.allfuture.common.paging.TimeInfo;
import app.remind.RemindAlert;

/** A reminder in the system calendar: its event under the reminder's id, one alarm per alert still ahead. */
@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {
    private static final long HOUR = 3_600_000L;
    private ContentResolver resolver;

    @Before
    public void calendarProvider() {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static CalendarRemind remind(long start, long end, Integer... codes) {
        CalendarRemind remind = new CalendarRemind();
        remind.remindId = 77;
        remind.title = "Spring concert";
        remind.action = "allfuturelocal:///webSite?id=4001&type=1";
        TimeInfo time = new TimeInfo();
        time.startTime = DateUtils.fullSdf.format(start);
        time.endTime = DateUtils.fullSdf.format(end);
        time.accuracy = "MINUTE";
        remind.activityTime = time;
        remind.timeCode = Arrays.asList(codes);
        return remind;
    }

    private List<Long> column(android.net.Uri uri, String column) {
        List<Long> values = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[]{column}, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getLong(0));
            }
        }
        Collections.sort(values);
        return values;
    }

    @Test
    public void writesTheEventWithTheAlarmsStillAheadAndReplacesItWhenAddedAgain() {
        long start = (System.currentTimeMillis() / 60_000L + 2 * 24 * 60) * 60_000L;
        CalendarRemind remind = remind(start, start + 2 * HOUR, RemindAlert.Start7D.code, RemindAlert.Start1D.code,
                RemindAlert.Start30M.code, RemindAlert.End1H.code);

        CalendarHelper.addReminder(RuntimeEnvironment.getApplication(), remind, null);
        CalendarHelper.addReminder(RuntimeEnvironment.getApplication(), remind, null);

        assertEquals(Arrays.asList(77L), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID));
        assertEquals(Arrays.asList(start), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.DTSTART));
        // 7 days ahead has passed; 1 day and 30 minutes before the start; 1 hour before a 2-hour
        // event's end is 60 minutes after its start.
        assertEquals(Arrays.asList(-60L, 30L, 1440L), column(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.MINUTES));
        assertEquals(1, column(CalendarContract.Calendars.CONTENT_URI, CalendarContract.Calendars._ID).size());

        CalendarHelper.deleteReminder(RuntimeEnvironment.getApplication(), 77, null);
        assertEquals(Collections.emptyList(), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID));
        assertEquals(Collections.emptyList(), column(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void aChosenTimeGetsOneAlarmAtItself() {
        long now = System.currentTimeMillis();
        CalendarRemind remind = remind(now + 48 * HOUR, now + 50 * HOUR, RemindAlert.Start1D.code);
        remind.timeYearLong = now + 5 * HOUR;

        CalendarHelper.addReminder(RuntimeEnvironment.getApplication(), remind, null);

        assertEquals(Arrays.asList(now + 5 * HOUR), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.DTEND));
        assertEquals(Arrays.asList(0L), column(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void removingAReminderLeavesAnEventOfTheSameIdInAnotherCalendar() {
        Uri personal = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "me@mail.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "mail.example").build();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, "Personal");
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "me@mail.example");
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, "mail.example");
        ContentValues dentist = new ContentValues();
        dentist.put(CalendarContract.Events._ID, 78L);
        dentist.put(CalendarContract.Events.CALENDAR_ID, ContentUris.parseId(resolver.insert(personal, calendar)));
        dentist.put(CalendarContract.Events.TITLE, "Dentist");
        resolver.insert(CalendarContract.Events.CONTENT_URI, dentist);
        long start = System.currentTimeMillis() + 48 * HOUR;
        CalendarHelper.addReminder(RuntimeEnvironment.getApplication(), remind(start, start + 2 * HOUR, RemindAlert.Start1D.code), null);

        // The app's reminder 78 is cancelled; only its own calendar is searched for it.
        CalendarHelper.deleteReminder(RuntimeEnvironment.getApplication(), 78, null);

        assertEquals(Arrays.asList(77L, 78L), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID));
    }
}
