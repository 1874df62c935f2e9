package app.community.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import allfuture.profile.dialog.CompleteInfoDialog;
import app.social.feed.recommend.RecommendFragment;
import backend.BackendRule;

/** The community tab: guess / recommend / circle, opening on recommend; post asks for the profile first. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        CommunityFeedFragmentTest.signOut();
    }

    @Test
    public void opensOnRecommendAndPostAsksForTheProfileFirst() {
        CommunityFeedFragmentTest.signIn(backend, 120);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        CommunityFragment tab = new CommunityFragment();
        activity.loadRootFragment(android.R.id.content, tab);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = tab.requireView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("推荐", pager.getAdapter().getPageTitle(1));
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof RecommendFragment);

        tab.requireView().findViewById(R.id.tv_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull((CompleteInfoDialog) tab.getChildFragmentManager().findFragmentByTag("complete_info_dialog"));
    }
}
