package app.lifecycle;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void tracksTopActivityAndFinishesAll() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(null));
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        assertSame(second.get(), ActivityStack.getInstance().getTopActivity());

        second.get().finish();
        assertSame(first.get(), ActivityStack.getInstance().getTopActivity());

        ActivityStack.getInstance().finishAll();
        assertTrue(first.get().isFinishing());
        assertNull(ActivityStack.getInstance().getTopActivity());
    }
}
