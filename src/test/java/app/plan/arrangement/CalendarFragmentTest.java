package app.plan.arrangement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.R$id;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.list.items.TimeItem;
import backend.BackendRule;
import filter.listener.PeriodPickerListener;

/** The plan page's date picker: a day from today on is handed back; an earlier one is not. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final List<String> heard = new ArrayList<>();

    /** Taps day d of the month shown by the month view at position in the list (Sunday-first cells). */
    private static void tap(RecyclerView months, int position, int year, int month, int d) {
        View monthView = months.getLayoutManager().findViewByPosition(position);
        while (!(monthView instanceof com.haibin.calendarview.MonthView)) {
            monthView = ((android.view.ViewGroup) monthView).getChildAt(((android.view.ViewGroup) monthView).getChildCount() - 1);
        }
        Calendar first = Calendar.getInstance();
        first.set(year, month - 1, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + d - 1;
        float size = monthView.getWidth() / 7f;
        float x = (cell % 7 + 0.5f) * size;
        float y = (cell / 7 + 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void handsBackADayFromTodayOnAndIgnoresAnEarlierOne() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        CalendarFragment picker = new CalendarFragment(1600);
        picker.setCallback(new PeriodPickerListener() {
            @Override
            public void onPeriodSelect(TimeItem period) {
                heard.add("period");
            }

            @Override
            public void onSingleDaySelect(long epochDay) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis(epochDay);
                heard.add(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH));
            }

            @Override
            public void onTimeCancel() {
                heard.add("cancel");
            }
        });
        activity.loadRootFragment(android.R.id.content, picker);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView months = picker.requireView().findViewById(R$id.calendar_rv);
        Calendar now = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);

        // The first of this month has begun before now: nothing happens.
        tap(months, 0, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, 1);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(heard.isEmpty());

        tap(months, 1, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 15);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, heard.size());
        assertEquals(next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-15", heard.get(0));
    }
}
