package app.calendar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.allfuture.common.paging.TimeInfo;

/** The time rules the notice list, the guess countdown and the reminders rest on. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    private static final SimpleDateFormat FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static String at(Calendar c) {
        return FULL.format(c.getTime());
    }

    private static Calendar now(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return c;
    }

    @Test
    public void listsAMessageTimeByHowLongAgoItIs() {
        Calendar today = now(Calendar.SECOND, 0);
        assertEquals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(today.getTime()), TimeUtils.formatTimeInfo(at(today)));
        Calendar yesterday = now(Calendar.DAY_OF_MONTH, -1);
        assertEquals("Yesterday " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(yesterday.getTime()),
                TimeUtils.formatTimeInfo(at(yesterday)));
        Calendar earlier = now(Calendar.DAY_OF_MONTH, -3);
        String pattern = earlier.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm";
        assertEquals(new SimpleDateFormat(pattern, Locale.CHINA).format(earlier.getTime()), TimeUtils.formatTimeInfo(at(earlier)));
        Calendar longAgo = now(Calendar.YEAR, -2);
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(longAgo.getTime()), TimeUtils.formatTimeInfo(at(longAgo)));
        String future = at(now(Calendar.YEAR, 1));
        assertEquals(future, TimeUtils.formatTimeInfo(future));
        assertEquals("时间格式错误", TimeUtils.formatTimeInfo("soon"));
    }

    @Test
    public void countsDownInTheLargestUnits() {
        assertEquals("2天", TimeUtils.getCountDownTime(at(now(Calendar.HOUR_OF_DAY, 49))));
        Calendar hours = now(Calendar.MINUTE, 62);
        hours.add(Calendar.SECOND, 30);
        assertEquals("1小时2分钟", TimeUtils.getCountDownTime(at(hours)));
        Calendar minutes = now(Calendar.SECOND, 5 * 60 + 30);
        assertTrue(TimeUtils.getCountDownTime(at(minutes)).startsWith("5分钟"));
        assertEquals("", TimeUtils.getCountDownTime(at(now(Calendar.MINUTE, -1))));
        assertEquals("时间格式错误", TimeUtils.getCountDownTime("tomorrow"));
    }

    @Test
    public void countsCalendarDaysAcrossYearsWithTheLeapRule() {
        Calendar from = new GregorianCalendar(2023, Calendar.DECEMBER, 31, 23, 0);
        Calendar to = new GregorianCalendar(2025, Calendar.JANUARY, 1, 1, 0);
        assertEquals(367, TimeUtils.getDaysBetween(from, to));
        assertEquals(-367, TimeUtils.getDaysBetween(to, from));
        assertEquals(2, TimeUtils.getDaysBetween(new GregorianCalendar(2100, Calendar.FEBRUARY, 28),
                new GregorianCalendar(2100, Calendar.MARCH, 2)));
    }

    /** A series' calendar writes run at once, one IO thread per card; each reads its own card's start. */
    @Test
    public void startTimesParsedOnManyThreadsAtOnceAreEachTheirCardsOwn() throws Exception {
        Thread[] threads = new Thread[8];
        CountDownLatch go = new CountDownLatch(1);
        AtomicInteger wrong = new AtomicInteger();
        for (int t = 0; t < threads.length; t++) {
            TimeInfo card = new TimeInfo();
            card.startTime = at(new GregorianCalendar(2027, Calendar.MARCH, 1 + t, 8 + t, 30));
            long expected = new GregorianCalendar(2027, Calendar.MARCH, 1 + t, 8 + t, 30).getTimeInMillis();
            threads[t] = new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    return;
                }
                for (int i = 0; i < 2000; i++) {
                    if (card.getStartTimeMillis() != expected) {
                        wrong.incrementAndGet();
                    }
                }
            });
            threads[t].start();
        }
        go.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(0, wrong.get());
    }
}
