package app.login.phase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendRule;

/**
 * Onboarding of a new profile: the role (PhaseOneFragment), then at least three channels of that
 * role (PhaseTwoFragment), saved for the user, which ends the sign-in with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PhaseOneFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void roleThenThreeChannelsFinishTheProfile() throws InterruptedException {
        JSONObject user = new JSONObject();
        user.put("phone", "13700000002");
        user.put("profileInit", false);
        long userId = backend.get().insert("users", user).getLongValue("id");
        backend.signIn(userId);

        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        PhaseOneFragment one = PhaseOneFragment.Companion.newInstance("");
        activity.loadRootFragment(android.R.id.content, one);
        shadowOf(Looper.getMainLooper()).idle();

        one.requireView().findViewById(R.id.cl_student).performClick();
        one.requireView().findViewById(R.id.icon_next).performClick();
        await(() -> activity.getTopFragment() instanceof PhaseTwoFragment);
        PhaseTwoFragment two = (PhaseTwoFragment) activity.getTopFragment();
        RecyclerView channels = two.requireView().findViewById(R.id.rec_category);
        await(() -> channels.getChildCount() >= 3);

        // The first three come picked; with one dropped the button does nothing.
        channels.getChildAt(0).performClick();
        two.requireView().findViewById(R.id.cl_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(backend.get().find("predilections", "userId", userId));
        assertFalse(activity.isFinishing());

        channels.getChildAt(3).performClick();
        two.requireView().findViewById(R.id.cl_open).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject saved = backend.get().find("predilections", "userId", userId);
        assertEquals("[\"STUDENT\"]", saved.getJSONArray("identity").toJSONString());
        assertEquals(3, saved.getJSONArray("channels").size());
        for (Object channel : saved.getJSONArray("channels")) {
            assertTrue(((JSONObject) channel).getLongValue("id") != two.positions.get(0).getId());
        }
        assertTrue(backend.get().find("users", "id", userId).getBooleanValue("profileInit"));
    }

    @Test
    public void channelsLoadedAgainAreListedOnce() throws InterruptedException {
        JSONObject user = new JSONObject();
        user.put("phone", "13700000003");
        user.put("profileInit", false);
        backend.signIn(backend.get().insert("users", user).getLongValue("id"));

        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        PhaseOneFragment one = PhaseOneFragment.Companion.newInstance("");
        activity.loadRootFragment(android.R.id.content, one);
        shadowOf(Looper.getMainLooper()).idle();
        one.requireView().findViewById(R.id.cl_student).performClick();
        one.requireView().findViewById(R.id.icon_next).performClick();
        await(() -> activity.getTopFragment() instanceof PhaseTwoFragment);
        PhaseTwoFragment two = (PhaseTwoFragment) activity.getTopFragment();
        RecyclerView channels = two.requireView().findViewById(R.id.rec_category);
        await(() -> channels.getChildCount() >= 3);
        Object first = two.getViewModel().channelList.getValue();
        int shown = two.positions.size();

        // The list comes again (as when the page's view is made anew): the grid shows it once.
        two.getViewModel().loadChannelList(two.getGender(), two.getStudent());
        await(() -> two.getViewModel().channelList.getValue() != first);
        assertEquals(shown, two.positions.size());
        assertEquals(shown, channels.getAdapter().getItemCount());
    }
}
