package app.remind2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.providers.calendar.CalendarProvider2;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import allfuture.profile.dialog.DateTimePickerDialog;

import app.calendar.reminder.DateUtils;
import backend.BackendRule;

/** A custom reminder: the form checks its text and time, and the top bar's right button saves it. */
@RunWith(RobolectricTestRunner.class)
public class CreateRemindFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** User 1001's new-reminder page. */
    private CreateRemindFragment open() {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        backend.signIn(1001);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        CreateRemindFragment page = new CreateRemindFragment();
        activity.loadRootFragment(android.R.id.content, page);
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void savesTheReminderOnlyOnceItHasTextAndATimeAhead() throws Exception {
        CreateRemindFragment page = open();
        RemindFormFragment form = (RemindFormFragment) page.contentAdapter.getFragment(0);
        TopbarLayout topbar = page.requireView().findViewById(R.id.topbar);

        // No text yet: the hint shows and nothing is saved.
        topbar.tv_right.performClick();
        assertEquals(form.getHint(), ShadowToast.getTextOfLatestToast());

        ((EditText) form.requireView().findViewById(R.id.et_remind_content)).setText("Dentist");
        // A plain reminder in the past is refused.
        form.onConfirm2(2020, 3, 1, 9, 30);
        topbar.tv_right.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(backend.get().find("reminds", "title", "Dentist"));

        form.onConfirm2(2027, 3, 1, 9, 30);
        topbar.tv_right.performClick();
        await(() -> backend.get().find("reminds", "title", "Dentist") != null);

        JSONObject saved = backend.get().find("reminds", "title", "Dentist");
        assertNotNull(saved);
        assertEquals("CUSTOM", saved.getString("remindType"));
        assertEquals("REMIND", saved.getString("genre"));
        assertEquals(DateUtils.getTimeMillis(2027, 3, 1, 9, 30), saved.getLongValue("customTime"));
    }

    @Test
    public void thePickersBandShowsWhatOkSavesAndAOneRowDragMovesTheYearByOne() throws Exception {
        CreateRemindFragment page = open();
        SupportActivity activity = (SupportActivity) page.requireActivity();
        RemindFormFragment form = (RemindFormFragment) page.contentAdapter.getFragment(0);
        ((EditText) form.requireView().findViewById(R.id.et_remind_content)).setText("Dentist");
        tap(activity.getWindow().getDecorView(), form.requireView().findViewById(R.id.tv_remind_time));
        DateTimePickerDialog picker = (DateTimePickerDialog) form.getParentFragmentManager().findFragmentByTag("timePicker");
        View window = picker.getDialog().getWindow().getDecorView();
        int[] wheels = {R.id.picker_year, R.id.picker_month, R.id.picker_day, R.id.picker_hour, R.id.picker_minute};
        int[] opened = new int[5];
        for (int i = 0; i < 5; i++) {
            WheelPicker wheel = window.findViewById(wheels[i]);
            opened[i] = wheel.getCurrentItemPosition();
            assertEquals(wheel.getData().get(opened[i]), band(wheel));
        }
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", band(window.findViewById(R.id.picker_year)));

        // A finger drags the year wheel up by one row.
        WheelPicker year = window.findViewById(R.id.picker_year);
        int[] at = new int[2];
        year.getLocationInWindow(at);
        float x = at[0] + year.getWidth() / 2f;
        float y = at[1] + year.getHeight() / 2f;
        float row = year.getItemHeight();
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_MOVE, x, y - row / 2);
        touch(window, MotionEvent.ACTION_MOVE, x, y - row);
        touch(window, MotionEvent.ACTION_UP, x, y - row);
        assertEquals((1970 + opened[0] + 1) + "年", band(year));
        tap(window, window.findViewById(R.id.confirm));
        tap(activity.getWindow().getDecorView(), ((TopbarLayout) page.requireView().findViewById(R.id.topbar)).tv_right);
        await(() -> backend.get().find("reminds", "title", "Dentist") != null);

        assertEquals(DateUtils.getTimeMillis(1970 + opened[0] + 1, opened[1] + 1, opened[2] + 1, opened[3], opened[4]),
                backend.get().find("reminds", "title", "Dentist").getLongValue("customTime"));
    }

    /** The label the wheel draws between the two lines of its selection band. */
    private static String band(WheelPicker wheel) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        wheel.draw(canvas);
        ShadowCanvas drawn = Shadows.shadowOf(canvas);
        int lines = drawn.getLinePaintHistoryCount();
        float top = drawn.getDrawnLine(lines - 2).startY;
        float bottom = drawn.getDrawnLine(lines - 1).startY;
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            if (drawn.getDrawnTextEvent(i).y > top && drawn.getDrawnTextEvent(i).y < bottom) {
                return drawn.getDrawnTextEvent(i).text;
            }
        }
        return null;
    }

    private static void touch(View window, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger tap on the target, through the window it lies in. */
    private static void tap(View window, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        touch(window, MotionEvent.ACTION_DOWN, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        touch(window, MotionEvent.ACTION_UP, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
    }
}
