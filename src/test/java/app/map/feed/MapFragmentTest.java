package app.map.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import app.allfuture.common.paging.City;
import app.city.location.CityRepository;
import app.dialog.filter.CityPickerDialog;
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** The event map from a category page and from the home map button: a marker per card of the region's feed; a region with no events says so. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void stopLocating() {
        app.city.location.LocationManager2.getInstance().stopLocation();
        CityRepository.instance = null;
        UserManager.instance = null;
    }

    private static int markers(MapFragment map) {
        return ((MapView) map.afMapFragment.requireView().findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size();
    }

    @Test
    public void theMapShowsTheRegionsEventsAsCardsAndMarkers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CityRepository.getInstance().loadCities(); // as the app does at start
        MainLooper.await(() -> CityRepository.getInstance().cityConfigLiveData.getValue() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryFeedPageActivity.class).putExtra("intent_param_1", 11L);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class, intent).setup().get();
        TemplateFeedFragment category = (TemplateFeedFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        MainLooper.await(() -> ((ViewPager) category.requireView().findViewById(R.id.vp_category)).getAdapter() != null);

        category.requireView().findViewById(R.id.btn_mapMode).performClick();
        MainLooper.await(() -> page.findFragment(MapFragment.class) != null);
        MapFragment map = page.findFragment(MapFragment.class);
        MainLooper.await(() -> !map.feedFragment.getAdapter().getData().isEmpty() && markers(map) > 0);

        Set<Long> ids = new HashSet<>();
        for (TemplateFeedWrapper<FeedItem> card : map.feedFragment.getAdapter().getData()) {
            assertEquals("Beijing", card.getItem().getRegionName());
            ids.add(card.getItem().getId());
        }
        assertTrue(ids.toString(), ids.contains(4001L) && ids.contains(4002L) && !ids.contains(4003L));
        assertEquals(ids.size() + 1, markers(map)); // and the "you are here" marker

        ((CityPickerDialog) map.filterItems.get(0).getFilterView()).citySelectListener.onCitySelect(new City(3, "Tianjin"));
        MainLooper.await(() -> map.feedFragment.getAdapter().getData().isEmpty() && ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.all_future_no_data_in_current_filter), ShadowToast.getTextOfLatestToast());
        assertEquals(1, markers(map));
        assertEquals("Tianjin", map.filterItems.get(0).getTitle());
    }

    @Test
    public void theHomeMapButtonOpensTheMapWithTheEventsAround() throws Exception {
        backend.signIn(7);
        UserInfo user = new UserInfo();
        user.setId(7);
        UserManager.getInstance().saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AllFutureMainActivity activity = Robolectric.buildActivity(AllFutureMainActivity.class).setup().get();
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        MainLooper.await(() -> home.getPagerAdapter() != null);

        home.requireView().findViewById(R.id.cl_map).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof MapFragment);
        MapFragment map = (MapFragment) activity.getTopFragment();
        MainLooper.await(() -> !map.feedFragment.getAdapter().getData().isEmpty() && markers(map) > 0);
        Set<Long> ids = new HashSet<>();
        for (TemplateFeedWrapper<FeedItem> card : map.feedFragment.getAdapter().getData()) {
            ids.add(card.getItem().getId());
        }
        assertTrue(ids.toString(), ids.containsAll(Set.of(4001L, 4002L, 4003L))); // the default channel: Beijing's and Shanghai's
        assertEquals(ids.size() + 1, markers(map));
    }
}
