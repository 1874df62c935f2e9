package app.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.celebrity.channel.CelebrityChannelFragment;
import app.city.location.LocationManager2;
import app.city.search.CitySelectFragment;
import app.home.choose.ChooseFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import app.search.home.SearchFragment;
import backend.BackendRule;
import backend.MainLooper;

/** The home screen (job 1), tab 0 of the main activity: the fixed tabs then the user's channels, the city label, and the buttons' screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private AllFutureMainActivity activity;

    @After
    public void forget() {
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    private HomeFragment open() throws InterruptedException {
        backend.signIn(7);
        UserInfo user = new UserInfo();
        user.setId(7);
        UserManager.getInstance().saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(AllFutureMainActivity.class).setup().get();
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        MainLooper.await(() -> home.getPagerAdapter() != null);
        return home;
    }

    @Test
    public void theTabsAreTheFixedOnesThenTheUsersChannels() throws InterruptedException {
        HomeFragment home = open();
        assertEquals(List.of("follow_tab", "recommend_tab", "allthing_tab", "festival", "starCalendar", "11", "12", "game", "14"),
                home.getTabCodes());
        ViewPager pager = home.requireView().findViewById(R.id.home_view_pager);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertTrue(home.getFragmentMap().get("festival") instanceof FestivalHomeFragment);
        assertTrue(home.getFragmentMap().get("starCalendar") instanceof CelebrityChannelFragment);
        assertTrue(home.getFragmentMap().get("11") instanceof TemplateFeedFragment);
        assertEquals("北京", ((TextView) home.requireView().findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void theButtonsOpenTheirScreens() throws InterruptedException {
        HomeFragment home = open();
        int[] buttons = {R.id.tab_more, R.id.cl_location, R.id.tv_search};
        Class<?>[] screens = {ChooseFragment.class, CitySelectFragment.class, SearchFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.requireView().findViewById(buttons[i]).performClick();
            MainLooper.await(() -> false);
            assertEquals(screens[i], activity.getTopFragment().getClass());
            activity.pop();
            MainLooper.await(() -> false);
        }
    }
}
