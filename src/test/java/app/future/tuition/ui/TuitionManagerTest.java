package app.future.tuition.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zalrotro.fragmentation.SupportActivity;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The first-run mask: shown over the screen once, a tap lifts it, and it never shows again. */
@RunWith(RobolectricTestRunner.class)
public class TuitionManagerTest {
    @Before
    public void firstRun() {
        // The preferences are held in a static: start each test as a first run.
        TuitionManager.preferences.edit().clear().commit();
    }

    @Test
    public void maskShowsOnceAndATapLiftsIt() {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        SupportFragment screen = new SupportFragment();
        activity.loadRootFragment(android.R.id.content, screen);
        shadowOf(Looper.getMainLooper()).idle();
        TextView target = new TextView(activity);
        assertFalse(TuitionManager.instance.hasShownTuitionMask());

        TuitionManager.instance.showTuitionMask(activity, target);
        shadowOf(Looper.getMainLooper()).idle();
        TuitionMaskFragment mask = (TuitionMaskFragment) activity.getTopFragment();
        assertNotNull(mask);
        assertTrue(TuitionManager.instance.hasShownTuitionMask());

        long now = SystemClock.uptimeMillis();
        mask.requireView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen, activity.getTopFragment());

        TuitionManager.instance.showTuitionMask(activity, target);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen, activity.getTopFragment());
    }
}
