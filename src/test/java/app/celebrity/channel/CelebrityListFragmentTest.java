package app.celebrity.channel;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** The celebrity category tabs' lists. */
@RunWith(RobolectricTestRunner.class)
public class CelebrityListFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theTabsTheSystemRecreatesKeepTheirCategories() {
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class).setup();
        controller.get().loadRootFragment(android.R.id.content, CelebrityFollowFragment.Companion.newInstance(false, null, false));
        ShadowLooper.idleMainLooper();

        controller.recreate(); // as after a rotation: the fragment manager makes the tab pages anew
        ShadowLooper.idleMainLooper();
        List<String> categories = new ArrayList<>();
        for (Fragment page : controller.get().findFragment(CelebrityFollowFragment.class).getChildFragmentManager().getFragments()) {
            categories.add(((CelebrityListFragment) page).getTabItem().getTitle());
        }
        assertEquals(List.of(controller.get().getResources().getStringArray(com.gartanex.future.marble.R.array.celebrity_type)), categories);
    }
}
