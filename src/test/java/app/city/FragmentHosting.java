package app.city;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrotro.fragmentation.ISupportFragment;
import com.zalrotro.fragmentation.SupportActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.MainLooper;

import java.util.function.BooleanSupplier;

/** Test help for the map, city and search pages: a Fragmentation activity showing one page, and waiting for work. */
public final class FragmentHosting {
    private FragmentHosting() {
    }

    /** An activity (AppCompat theme) with the fragment loaded as its root, laid out. */
    public static SupportActivity host(ISupportFragment fragment) {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        activity.loadRootFragment(android.R.id.content, fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper (its clock too) until done holds, for at most about five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        MainLooper.await(done);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
