package app.map.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.map.view.CalendarSelector;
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
import org.robolectric.util.ReflectionHelpers;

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

/** The event map from a category page and from the home map button: a marker per card of the region's feed (a region with no events says so), a day picked on its calendar strip, and "search this area" after moving the map. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void stopLocating() {
        app.city.location.LocationManager2.getInstance().stopLocation();
        CityRepository.instance = null;
        UserManager.instance = null;
        ReflectionHelpers.setStaticField(app.util3.Utils.class, "lastThrottledToast", 0L); // its clock starts over in each test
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
        MapFragment map = homeMap();
        assertTrue(ids(map).toString(), ids(map).containsAll(Set.of(4001L, 4002L)) && !ids(map).contains(4003L)); // Beijing's (Opera gala stands in Shanghai)
        assertEquals(ids(map).size() + 1, markers(map));
    }

    @Test
    public void pickingADayOnTheCalendarStripShowsTheEventsNotOverByThatDay() throws Exception {
        MapFragment map = homeMap();
        CalendarSelector strip = map.requireView().findViewById(R.id.layout_callender);
        RecyclerView days = strip.getWeekCalendarWidget().findViewById(R.id.calendar_rec);
        MainLooper.await(() -> strip.calendars != null && days.getAdapter().getItemCount() > 0);
        int april5 = 0;
        while (strip.calendars.get(april5).getYear() != 2027 || strip.calendars.get(april5).getMonth() != 4 || strip.calendars.get(april5).getDay() != 5) april5++;
        int day = april5;
        days.scrollToPosition(day);
        MainLooper.await(() -> days.findViewHolderForAdapterPosition(day) != null);
        days.findViewHolderForAdapterPosition(day).itemView.performClick();
        // 4001 (2 April) and 4002 (10 March) are over by then; the exhibition running to June and the later ones stay
        MainLooper.await(() -> ids(map).equals(Set.of(4003L, 4004L, 4005L, 4006L)) && markers(map) == 5);
    }

    @Test
    public void searchThisAreaAsksForTheCardsAroundTheMovedMap() throws Exception {
        JSONObject shanghai = (JSONObject) backend.get().find("feedItems", "id", 4003L).clone();
        shanghai.put("id", 4099L);
        shanghai.put("gps", "121.47,31.23");
        backend.get().insert("feedItems", shanghai);
        MapFragment map = homeMap();
        assertFalse(ids(map).contains(4099L)); // out of the Beijing view

        TextView search = map.requireView().findViewById(R.id.tv_searchInCurrentArea);
        drag(map, 31.23, 121.47);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        MainLooper.await(() -> ids(map).equals(Set.of(4099L)) && markers(map) == 2);
        assertEquals(View.GONE, search.getVisibility());

        drag(map, 23.13, 113.26); // Guangzhou: nothing there
        search.performClick();
        String narrow = RuntimeEnvironment.getApplication().getString(R.string.all_future_no_data_please_narrow);
        MainLooper.await(() -> map.feedFragment.getAdapter().getData().isEmpty() && narrow.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, markers(map));
    }

    @Test
    public void aCategoryWithoutDisplayInfoStillGetsItsFilterPanels() throws Exception {
        backend.get().insert("categories", new JSONObject().fluentPut("id", 15L).fluentPut("commonTagId", 707L).fluentPut("name", "Talks").fluentPut("code", "talk"));
        MapFragment map = homeMap();
        MainLooper.await(() -> map.filterItems.size() == 3); // region, channel and content panels
        assertEquals(3, map.filterItems.size());
    }

    /** A finger drag over the map, which then rests on the given point. */
    private static void drag(MapFragment map, double lat, double lon) throws Exception {
        MapView view = map.afMapFragment.requireView().findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        int[][] steps = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int[] step : steps) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], step[1], step[1], 0));
        }
        view.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
        MainLooper.settle();
    }

    private static Set<Long> ids(MapFragment map) {
        Set<Long> ids = new HashSet<>();
        for (TemplateFeedWrapper<FeedItem> card : map.feedFragment.getAdapter().getData()) {
            ids.add(card.getItem().getId());
        }
        return ids;
    }

    private MapFragment homeMap() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AllFutureMainActivity activity = backend.openHome(7);
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;

        home.requireView().findViewById(R.id.cl_map).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof MapFragment);
        MapFragment map = (MapFragment) activity.getTopFragment();
        MainLooper.await(() -> !map.feedFragment.getAdapter().getData().isEmpty() && markers(map) > 0);
        return map;
    }
}
