package app.remind2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.provider.CalendarContract;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.providers.calendar.CalendarProvider2;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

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

    @Test
    public void savesTheReminderOnlyOnceItHasTextAndATimeAhead() throws Exception {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        backend.signIn(1001);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        CreateRemindFragment page = new CreateRemindFragment();
        activity.loadRootFragment(android.R.id.content, page);
        ShadowLooper.idleMainLooper();
        CreateRemindFragment2 form = (CreateRemindFragment2) page.contentAdapter.getFragment(0);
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
}
