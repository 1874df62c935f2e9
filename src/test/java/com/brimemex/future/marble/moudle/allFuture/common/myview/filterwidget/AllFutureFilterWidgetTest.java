package com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.v2.CategoryFeedPageActivity;
import com.brimemex.future.marble.moudle.allFuture.template.v2.SubFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFragmentPagerAdapter;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.city.location.CityRepository;
import app.city.location.LocationManager2;
import app.ui.share.BaseFragment;
import backend.BackendRule;
import backend.MainLooper;

/** The category page's filter bar: the category's filters as options; a pick in a panel (sort, day or period, business area, city) reloads the cards and names the choice. */
@RunWith(RobolectricTestRunner.class)
public class AllFutureFilterWidgetTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<Long> cards(SubFeedFragment feed) {
        List<Long> ids = new ArrayList<>();
        for (Object wrapper : feed.getAdapter().getData()) {
            TemplateFeedWrapper<FeedItem> card = (TemplateFeedWrapper<FeedItem>) wrapper;
            if (card.getItemType() == 1) ids.add(card.getItem().getId());
        }
        return ids;
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @After
    public void forgetSingletons() {
        LocationManager2.getInstance().stopLocation();
        CityRepository.instance = null;
    }

    private View root;
    private SubFeedFragment first;
    private AllFutureFilterWidget widget;

    private void openCategory(int cards) throws Exception {
        openCategory(12, cards);
    }

    /** Opens the category page from its link, as the home page does, and waits for the first tab's cards. */
    private void openCategory(int category, int cards) throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=" + category, true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        root = page.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
        ViewPager pager = root.findViewById(R.id.vp_category);
        MainLooper.await(() -> pager.getAdapter() != null);
        first = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        MainLooper.await(() -> cards(first).size() == cards);
        MainLooper.settle(); // the page's other first loads land before a panel is opened
        widget = root.findViewById(R.id.filters);
    }

    /** Taps the option at the position and returns its panel's view once shown. */
    private View openPanel(int option) throws Exception {
        RecyclerView options = widget.findViewById(R.id.filter_option_rec);
        layOut(options);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        MainLooper.await(() -> widget.expanded && ((BaseFragment) widget.getCurrentItem().getFilterView()).getView() != null);
        return ((BaseFragment) widget.getCurrentItem().getFilterView()).requireView();
    }

    private void awaitCards(List<Long> ids) throws Exception {
        MainLooper.await(() -> cards(first).equals(ids));
        assertEquals(ids, cards(first));
    }

    private static void tapRow(View panel, int list, int position) {
        RecyclerView rows = panel.findViewById(list);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theSortPanelReordersTheCardsAndNamesTheChoice() throws Exception {
        openCategory(3);
        assertEquals(List.of(4006L, 4004L, 4005L), cards(first));
        assertEquals(2, widget.getOptionItems().size());
        assertEquals("Time", widget.getOptionItems().get(0).getTitle());

        tapRow(openPanel(1), R.id.content_rec, 0); // Hot first
        awaitCards(List.of(4004L, 4006L, 4005L));
        assertFalse(widget.expanded);
        assertEquals("Hot first", widget.getOptionItems().get(1).getTitle());
    }

    @Test
    public void aDayTappedInTheCalendarKeepsItsCardsAndAPeriodBringsTheRestBack() throws Exception {
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        for (int i = 0; i < 3; i++) { // the 14th, 15th and 16th of next month
            String date = String.format("%1$tY-%1$tm-%2$02d", next, 14 + i);
            backend.get().find("feedItems", "id", 4004 + i).getJSONObject("activityTime")
                    .fluentPut("startTime", date + " 10:00:00").fluentPut("endTime", date + " 18:00:00");
        }
        openCategory(3);

        RecyclerView months = openPanel(0).findViewById(R.id.calendar_rv);
        layOut(months);
        View month = ((ViewGroup) months.getLayoutManager().findViewByPosition(1)).getChildAt(1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        int cell = next.get(Calendar.DAY_OF_WEEK) - 1 + 14; // the 15th, Sunday-first cells
        float size = month.getWidth() / 7f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (cell % 7 + 0.5f) * size, (cell / 7 + 0.5f) * size, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * size, (cell / 7 + 0.5f) * size, 0));
        awaitCards(List.of(4005L));
        assertFalse(widget.expanded);
        assertEquals(String.format("%02d-15", next.get(Calendar.MONTH) + 1), widget.getOptionItems().get(0).getTitle());

        tapRow(openPanel(0), R.id.rec_time, 0); // All
        awaitCards(List.of(4004L, 4005L, 4006L));
        assertEquals("All", widget.getOptionItems().get(0).getTitle());
    }

    /** Gives the category the Nearby filter (distances, business areas), locates the phone, opens the page and the filter's business areas. */
    private View openNearbyPanel(int category) throws Exception {
        addNearby(category);
        openCategory(category, 3);

        View panel = openPanel(2);
        tapRow(panel, R.id.rv_neighborhood_groups, 1); // from the distances to the business areas
        return panel;
    }

    /** Gives the category the Nearby filter (distances, business areas) and locates the phone. */
    private void addNearby(int category) throws Exception {
        backend.get().find("categories", "id", category).getJSONArray("filters").add(JSON.parseObject("{field: 'horizon', title: 'Nearby', nestedFilters: ["
                + "{field: 'nearby', title: 'Distance', options: [{label: '1 km', option: '1000'}]}, {field: 'businessArea', title: 'Business area'}]}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationManager2.getInstance().refreshPermission(RuntimeEnvironment.getApplication()); // as the app does at start
        MainLooper.await(() -> LocationManager2.getInstance().locationLiveData.getValue() != null);
    }

    @Test
    public void aBusinessAreaPickedInTheNeighbourhoodPanelKeepsItsCards() throws Exception {
        backend.get().find("feedItems", "id", 4005).put("cityAreaId", "1011"); // Wangfujing, in Dongcheng
        View panel = openNearbyPanel(12);
        MainLooper.await(() -> ((RecyclerView) panel.findViewById(R.id.rv_area_parent)).getAdapter().getItemCount() == 3);
        tapRow(panel, R.id.rv_area_parent, 1); // Dongcheng
        tapRow(panel, R.id.rv_area_child, 1); // Wangfujing
        awaitCards(List.of(4005L));
        assertFalse(widget.expanded);
        assertEquals("Wangfujing", widget.getOptionItems().get(2).getTitle());
    }

    /** A Nearby panel closed by a tap on its option leaves nothing watching the place name: each opening's watcher goes with its panel. */
    @Test
    public void aClosedNearbyPanelStopsWatchingThePlaceName() throws Exception {
        openNearbyPanel(12);
        BaseFragment nearby = (BaseFragment) widget.getCurrentItem().getFilterView();
        assertTrue(LocationManager2.getInstance().getPoiNameLiveData().hasObservers());

        RecyclerView options = widget.findViewById(R.id.filter_option_rec);
        layOut(options);
        options.findViewHolderForAdapterPosition(2).itemView.performClick(); // the open option again closes it
        MainLooper.await(() -> !widget.expanded && nearby.getView() == null);
        assertFalse(widget.expanded);
        assertFalse(LocationManager2.getInstance().getPoiNameLiveData().hasObservers());
    }

    /** In the Nearby panel fingers pick Business area, Dongcheng and Wangfujing: the request carries the area and the cards follow. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void fingersPickABusinessAreaInTheNearbyPanel() throws Exception {
        backend.get().find("feedItems", "id", 4005).put("cityAreaId", "1011"); // Wangfujing, in Dongcheng
        addNearby(12);
        openCategory(12, 3);
        finger(((RecyclerView) widget.findViewById(R.id.filter_option_rec)).findViewHolderForAdapterPosition(2).itemView); // Nearby
        View panel = ((BaseFragment) widget.getCurrentItem().getFilterView()).requireView();
        finger(shown(panel, "Business area"));
        MainLooper.await(() -> ((RecyclerView) panel.findViewById(R.id.rv_area_parent)).getAdapter().getItemCount() == 3);
        finger(shown(panel, "Dongcheng"));
        finger(shown(panel, "Wangfujing"));
        awaitCards(List.of(4005L));
        assertEquals("Wangfujing", widget.getOptionItems().get(2).getTitle());
    }

    /** After frames drawn (they lay out the lists and finish the panel's slide), the view in scope showing text. */
    private static View shown(View scope, String text) {
        frames(scope.getRootView());
        ArrayList<View> found = new ArrayList<>();
        scope.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void frames(View window) {
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
    }

    /** After frames drawn, a finger down and up through the window at the view's middle. */
    private static void finger(View view) {
        View window = view.getRootView();
        frames(window);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone located in Shanghai asks the business areas of the picker's Shanghai (1801): Huangpu, which keeps the show on the Bund. */
    @Test
    public void aPhoneInShanghaiIsOfferedHuangpuWhichKeepsItsShow() throws Exception {
        AMapLocationClient.standInLocation = new AMapLocation(31.2304, 121.4737, "上海市", "上海市", "021", "310101", "人民广场");
        LocationManager2.instance = null; // no city located before this test's fix
        try {
            View panel = openNearbyPanel(11);
            RecyclerView districts = panel.findViewById(R.id.rv_area_parent);
            MainLooper.await(() -> districts.getAdapter().getItemCount() == 2);
            assertEquals(2, districts.getAdapter().getItemCount()); // all, Huangpu
            layOut(districts);
            assertEquals("Huangpu", ((TextView) districts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.area_name)).getText().toString());
            tapRow(panel, R.id.rv_area_parent, 1);
            tapRow(panel, R.id.rv_area_child, 0); // all of Huangpu
            awaitCards(List.of(4003L)); // Opera gala
        } finally {
            AMapLocationClient.standInLocation = AMapLocationClient.defaultLocation();
            LocationManager2.instance = null; // the located city stays out of later tests
        }
    }

    @Test
    public void aCityPickedInTheCityPanelKeepsItsCards() throws Exception {
        backend.get().find("categories", "id", 12).getJSONArray("filters").add(JSON.parseObject("{field: 'region', title: 'City'}"));
        backend.get().find("feedItems", "id", 4005).put("regionId", 1801);
        openCategory(2);

        View panel = openPanel(2);
        RecyclerView cities = panel.findViewById(R.id.rv_locale_history);
        MainLooper.await(() -> cities.getAdapter().getItemCount() > 2);
        tapRow(panel, R.id.rv_locale_history, 2); // 上海, after all areas and 北京
        awaitCards(List.of(4005L));
        assertFalse(widget.expanded);
        assertEquals("上海", widget.getOptionItems().get(2).getTitle());
    }

    /** The Time panel's periods stand under its calendar: a finger opens the panel and picks This week, whose cards come. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aFingerPicksThisWeekAmongTheTimePanelsPeriods() throws Exception {
        String today = String.format("%tF", Calendar.getInstance());
        backend.get().find("feedItems", "id", 4005).getJSONObject("activityTime")
                .fluentPut("startTime", today + " 00:00:00").fluentPut("endTime", today + " 23:59:59");
        openCategory(3);

        finger(((RecyclerView) widget.findViewById(R.id.filter_option_rec)).getLayoutManager().findViewByPosition(0));
        MainLooper.await(() -> widget.expanded && ((BaseFragment) widget.getCurrentItem().getFilterView()).getView() != null);
        RecyclerView periods = ((BaseFragment) widget.getCurrentItem().getFilterView()).requireView().findViewById(R.id.rec_time);
        MainLooper.await(() -> periods.getLayoutManager().findViewByPosition(1) != null);
        finger(periods.getLayoutManager().findViewByPosition(1)); // This week
        awaitCards(List.of(4005L));
        assertEquals("This week", widget.getOptionItems().get(0).getTitle());
    }
}
