package app.home.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.template.CategoryChannelFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.SubFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFeedFragment;
import com.brimemex.future.marble.moudle.allFuture.template.v2.TemplateFragmentPagerAdapter;
import com.gartanex.future.marble.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import com.haibin.calendarview.Calendar;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.allfuture.common.paging.City;
import app.allfuture.common.paging.Country;
import app.calendar.home.CalendarFragment;
import app.celebrity.channel.CelebrityFollowFragment;
import app.map.feed.MapFragment;
import app.mine.MineFragment;
import com.google.android.material.tabs.TabLayout;
import app.celebrity.channel.CelebrityChannelFragment;
import app.city.location.LocationManager2;
import app.city.search.CitySelectFragment;
import app.home.choose.ChooseFragment;
import app.home.feed.HomeFeedFragment;
import app.home.feed.WholeSceneFragment;
import app.feed.adapters.TimelineFeedAdapter;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import app.remind.RemindAlert;
import app.remind2.RemindTimeDialog;
import app.recycler.adapter.BaseDelegateAdapter;
import app.scene.model.DateRangeResponse;
import app.scene.model.TimelineItem;
import app.search.home.SearchFragment;
import app.data.entity.UserInfo2;
import backend.BackendRule;
import backend.MainLooper;

/** The home screen, tab 0 of the main activity: the fixed tabs then the user's channels, the city label, and the buttons' screens. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private AllFutureMainActivity activity;

    @Before
    public void freshStart() { // the app process starts without a location manager, whatever earlier tests left
        LocationManager2.instance = null;
    }

    @After
    public void forget() {
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    private HomeFragment open() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return start(false);
    }

    /** Starts the main activity signed in; with decline, the user declines the permission request. */
    private HomeFragment start(boolean decline) throws InterruptedException {
        backend.signIn(7);
        UserInfo user = new UserInfo();
        user.setId(7);
        UserManager.getInstance().saveUserInfo(user);
        activity = Robolectric.buildActivity(AllFutureMainActivity.class).setup().get();
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (decline) {
            int[] denied = new int[asked.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        }
        for (int i = 0; i < 4 && home.getPagerAdapter() == null; i++) { // a first start in the JVM is slow
            MainLooper.await(() -> home.getPagerAdapter() != null);
        }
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

    /** A channel saved both among the user's channels and the cancelled ones (Games) gets one tab, so each tab keeps its page. */
    @Test
    public void aChannelInTwoGroupsHasOneTab() throws InterruptedException {
        backend.get().insert("homeUserChannels", JSON.parseObject("{userId: 7, channels: [401, 402, 403, 405], cancelChannels: [405, 406]}"));
        HomeFragment home = open();
        assertEquals(List.of("follow_tab", "recommend_tab", "allthing_tab", "festival", "starCalendar", "11", "game", "12", "14"),
                home.getTabCodes());
        assertEquals(9, ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).getAdapter().getCount());
    }

    @Test
    public void theButtonsOpenTheirScreens() throws InterruptedException {
        HomeFragment home = open();
        int[] buttons = {R.id.tab_more, R.id.cl_location, R.id.tv_search, R.id.cl_map};
        Class<?>[] screens = {ChooseFragment.class, CitySelectFragment.class, SearchFragment.class, MapFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.requireView().findViewById(buttons[i]).performClick();
            MainLooper.settle();
            assertEquals(screens[i], activity.getTopFragment().getClass());
            activity.pop();
            MainLooper.settle();
        }
    }

    /** The titles of a home feed list's cards, once it shows any. */
    private static List<String> cards(HomeFeedFragment feed) throws InterruptedException {
        MainLooper.await(() -> feed.getView() != null && !feed.getHomeFeedAdapter().getData().isEmpty());
        return titles(feed);
    }

    private static List<String> titles(HomeFeedFragment feed) {
        List<String> titles = new ArrayList<>();
        for (Object card : feed.getHomeFeedAdapter().getData()) {
            titles.add(((TemplateFeedWrapper<FeedItem>) card).getItem().getTitle());
        }
        return titles;
    }

    private static <T> T page(HomeFragment home, int position, String key) {
        ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).setCurrentItem(position);
        return (T) home.getFragmentMap().get(key);
    }

    private static void tap(RecyclerView list, int position) {
        View card = list.getLayoutManager().findViewByPosition(position);
        float x = card.getLeft() + 10, y = card.getTop() + 10;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    @Test
    public void theFollowTabListsTheCardsOfTheFollowedTags() throws InterruptedException {
        JSONObject follow = new JSONObject();
        follow.put("fromId", 7);
        follow.put("toId", 701);
        follow.put("attentionType", 1);
        backend.get().insert("homeFollows", follow);
        FollowTabFragment tab = page(open(), 0, "follow_tab");
        MainLooper.await(() -> tab.findChildFragment(HomeFeedFragment.class) != null);
        assertEquals(List.of("Jazz night", "Spring concert", "Opera gala"), cards(tab.findChildFragment(HomeFeedFragment.class)));
    }

    @Test
    public void anEmptyFollowTabOffersTheRecommendedTags() throws InterruptedException {
        FollowTabFragment tab = page(open(), 0, "follow_tab");
        MainLooper.await(() -> tab.findChildFragment(HomeFeedFragment.class) != null);
        View feed = tab.findChildFragment(HomeFeedFragment.class).requireView();
        RecyclerView tags = feed.findViewById(R.id.rec_recommend_focus);
        MainLooper.await(() -> tags.getAdapter() != null);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.cl_recommend_focus).getVisibility());
        assertEquals(4, tags.getAdapter().getItemCount());
    }

    @Test
    public void theRecommendTabShowsTheCitysBannersAndCardsAndATapOpensTheCard() throws InterruptedException {
        backend.get().insert("feedItems", JSON.parseObject("{id: 4100, title: 'Rock festival', templateChannelCode: 'concert',"
                + " cellType: 'card_1l_f_001', regionId: 1653, activityTime: {startTime: '2026-12-01 19:00:00', endTime: '2027-02-28 23:00:00'}}"));
        HomeRecommendFragment tab = page(open(), 1, "recommend_tab");
        MainLooper.await(() -> tab.recommendFeedFragment != null);
        assertEquals(List.of("Rock festival", "City museum", "Modern art show", "Jazz night", "Football derby", "City half marathon", "Spring concert", "Photo week"),
                cards(tab.recommendFeedFragment));
        BannerViewPager<?, ?> banners = tab.requireView().findViewById(R.id.banner_view_pager);
        MainLooper.await(() -> banners.getData().size() == 2);
        assertEquals(2, banners.getData().size());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(tab.recommendFeedFragment.requireView().findViewById(R.id.rv_feed), 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllFutureH5ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4100L, opened.getLongExtra("intent_param_2", 0));
    }

    /** A card's role line is its two custom texts, a percent sign among them shown as it is. */
    @Test
    public void aRoleLineWithAPercentSignIsShown() throws InterruptedException {
        backend.get().insert("feedItems", JSON.parseObject("{id: 4101, title: 'Sale night', templateChannelCode: 'concert', cellType: '1l_f_001',"
                + " customText: ['Host', '20% off'], regionId: 1653, activityTime: {startTime: '2026-12-01 19:00:00', endTime: '2027-02-28 23:00:00'}}"));
        HomeRecommendFragment tab = page(open(), 1, "recommend_tab");
        MainLooper.await(() -> tab.recommendFeedFragment != null);
        assertEquals("Sale night", cards(tab.recommendFeedFragment).get(0));
        RecyclerView list = tab.recommendFeedFragment.requireView().findViewById(R.id.rv_feed);
        MainLooper.await(() -> list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("Host · 20% off", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.role_desc)).getText().toString());
    }

    @Test
    public void theShowsPageCardsCarryTheReadersReminders() throws InterruptedException {
        backend.get().insert("reminds", JSON.parseObject("{remindId: 900100, userId: 7, remindType: 'NORMAL', activityId: 4002, series: true}"));
        TemplateFeedFragment shows = page(open(), 5, "11");
        MainLooper.await(() -> shows.getView() != null && ((ViewPager) shows.requireView().findViewById(R.id.vp_category)).getAdapter() != null);
        SubFeedFragment all = (SubFeedFragment) ((TemplateFragmentPagerAdapter) ((ViewPager) shows.requireView().findViewById(R.id.vp_category)).getAdapter()).getFragment(0);
        MainLooper.await(() -> all.getView() != null && !all.getAdapter().getData().isEmpty());
        FeedItem jazz = ((TemplateFeedWrapper<FeedItem>) all.getAdapter().getData().get(0)).getItem();
        assertEquals(4002L, jazz.getId());
        assertTrue(jazz.isHasRemind() && jazz.isHasRemindRelated());
        assertEquals(900100L, jazz.getRemindId());
        FeedItem spring = ((TemplateFeedWrapper<FeedItem>) all.getAdapter().getData().get(1)).getItem();
        assertTrue(spring.getId() == 4001L && !spring.isHasRemind());
    }

    /** The days the recommend tab's date bar marks selected. */
    private static List<String> selectedDays(HomeRecommendFragment tab) {
        List<String> selected = new ArrayList<>();
        for (Object day : ((BaseDelegateAdapter<List<Calendar>>) ((RecyclerView) tab.requireView().findViewById(R.id.calendar_rec)).getAdapter()).getItems()) {
            if (((Calendar) day).isSelected()) selected.add(day.toString());
        }
        return selected;
    }

    @Test
    public void theCalendarButtonOpensTheCalendarOverTheCardsAndThePickedDayComesBackToTheDateBar() throws InterruptedException {
        HomeRecommendFragment tab = page(open(), 1, "recommend_tab");
        MainLooper.await(() -> tab.recommendFeedFragment != null);
        cards(tab.recommendFeedFragment);
        tab.requireView().findViewById(R.id.cl_calendar).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof CalendarFragment);
        View calendar = activity.findFragment(CalendarFragment.class).requireView();
        calendar.findViewById(R.id.rightArrow).performClick();
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(15); // next month's 15th, tapped in its grid
        View month = calendar.findViewById(R.id.calendarView);
        MainLooper.await(() -> month.getWidth() > 0);
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 14;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (cell % 7 + 0.5f) * month.getWidth() / 7, (cell / 7 + 0.5f) * month.getHeight() / 6, 0));
        }
        List<String> picked = List.of(String.format("%d%02d%02d", day.getYear(), day.getMonthValue(), day.getDayOfMonth()));
        MainLooper.await(() -> selectedDays(tab).equals(picked));
        assertEquals(picked, selectedDays(tab));
    }

    @Test
    public void theWholeSceneListsTheCitysActivitiesByDayAndLoadsTheNextDays() throws InterruptedException {
        WholeSceneFragment tab = page(open(), 2, "allthing_tab");
        RecyclerView feed = tab.requireView().findViewById(R.id.rec_feed);
        MainLooper.await(() -> {
            feed.scrollToPosition(tab.feedAdapter.getItemCount() - 1); // the list's end asks for the next days
            return tab.feedAdapter.getData().size() == 7;
        });
        List<String> rows = new ArrayList<>();
        for (Object row : tab.feedAdapter.getData()) {
            rows.add(row instanceof TimelineItem ? "day" : ((DateRangeResponse.DateEntry) row).getDateStr());
        }
        // June 1st's two hours, then June 2nd's and 4th's activities as the list's end loads more
        assertEquals(List.of("day", "10", "19", "day", "14", "day", "20"), rows);
        assertEquals(1906502400000L, ((TimelineItem) tab.feedAdapter.getData().get(0)).getCurrentDate()); // the answered day, not the asked one
        assertEquals(1906588800000L, ((TimelineItem) tab.feedAdapter.getData().get(3)).getCurrentDate());
        // a load-more the list asks for after the last day came (its posted request can run late) loads nothing
        tab.feedAdapter.setNewData(tab.feedAdapter.getData());
        MainLooper.settle();
        assertEquals(7, tab.feedAdapter.getData().size());
    }

    @Test
    public void theWholeScenesAdapterKeepsTheDaysItIsBuiltWith() {
        TimelineItem day = new TimelineItem();
        assertEquals(List.of(day), new TimelineFeedAdapter(new ArrayList<>(List.of(day))).getData());
    }

    @Test
    public void theWholeScenesHoursListTheirActivitiesAndATapOpensOne() throws InterruptedException {
        WholeSceneFragment tab = page(open(), 2, "allthing_tab");
        RecyclerView feed = tab.requireView().findViewById(R.id.rec_feed);
        MainLooper.await(() -> tab.feedAdapter.getData().size() == 7 && feed.getLayoutManager().findViewByPosition(2) != null);
        List<String> shown = new ArrayList<>();
        for (int position : new int[]{1, 2}) { // June 1st's 10:00 and 19:00
            RecyclerView hour = feed.getLayoutManager().findViewByPosition(position).findViewById(R.id.rec_activity);
            for (int i = 0; i < hour.getChildCount(); i++) {
                View row = hour.getChildAt(i);
                shown.add(((TextView) row.findViewById(R.id.name)).getText() + ": " + ((TextView) row.findViewById(R.id.title)).getText());
            }
        }
        assertEquals(List.of("Concerts: Rock night at the Workers' Stadium", "Exhibitions: Photography biennale opening",
                "Concerts: Symphony under the stars", "Exhibitions: Modern art weekend"), shown);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(feed.getLayoutManager().findViewByPosition(2).findViewById(R.id.rec_activity), 1);
        MainLooper.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllFutureH5ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/activity?id=702&isAnchorComment=0"));
    }

    @Test
    public void theChooserAddsAChannelAndATappedChannelOpensItsTab() throws InterruptedException {
        HomeFragment home = open();
        home.requireView().findViewById(R.id.tab_more).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof ChooseFragment);
        ChooseFragment chooser = (ChooseFragment) activity.getTopFragment();
        ViewPager tabs = chooser.requireView().findViewById(R.id.vp_more);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals(1, tabs.getCurrentItem());
        MainLooper.await(() -> chooser.getChannelFragments().get(1).getView() != null);
        View mine = chooser.getChannelFragments().get(1).requireView();
        RecyclerView myChannels = mine.findViewById(R.id.mine_channel_rec);
        RecyclerView others = mine.findViewById(R.id.other_channel_rec);
        MainLooper.await(() -> myChannels.getChildCount() == 3 && others.getChildCount() > 0);

        others.getChildAt(0).performClick(); // Exhibitions joins my channels and is saved
        MainLooper.await(() -> backend.get().find("homeUserChannels", "userId", 7) != null);
        assertEquals(List.of(401L, 402L, 403L, 404L), backend.get().find("homeUserChannels", "userId", 7).getJSONArray("channels").toJavaList(Long.class));

        myChannels.getChildAt(1).performClick(); // Star calendar
        MainLooper.await(() -> !(activity.getTopFragment() instanceof ChooseFragment));
        assertEquals(4, ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).getCurrentItem());
    }

    @Test
    public void theFestivalTabHasTheRecommendedCountriesAndThePickerAddsOne() throws InterruptedException {
        FestivalHomeFragment tab = page(open(), 3, "festival");
        MainLooper.await(() -> tab.getPagerAdapter() != null);
        assertEquals(List.of(tab.getString(R.string.all), tab.getString(R.string.hot_country), "China", "Japan", "France"),
                tab.getCountryNames());
        ViewPager regions = tab.requireView().findViewById(R.id.feed_view_pager);
        assertEquals(5, regions.getAdapter().getCount());
        // the first region page (every region) shows the coming festivals
        MainLooper.await(() -> tab.getPagerAdapter().getFragment(0) != null);
        CategoryChannelFragment all = (CategoryChannelFragment) tab.getPagerAdapter().getFragment(0);
        MainLooper.await(() -> all.categoryChannelFeedAdapter != null && !all.categoryChannelFeedAdapter.getData().isEmpty());
        assertEquals("Labour Day", all.categoryChannelFeedAdapter.getData().get(0).getItem().getTitle());
        assertEquals(3, all.categoryChannelFeedAdapter.getData().size());

        tab.requireView().findViewById(R.id.country_menu).performClick();
        MainLooper.await(() -> tab.getParentFragmentManager().findFragmentByTag("countries") != null);
        CountrySelectDialog picker = (CountrySelectDialog) tab.getParentFragmentManager().findFragmentByTag("countries");
        Country sweden = tab.getCountriesResponse().getAreas().get(1).getCountries().get(0);
        picker.selectListener.onSelected(sweden, 0);
        assertEquals(6, regions.getAdapter().getCount());
        assertEquals(5, regions.getCurrentItem());
        assertEquals(46, tab.getTabs().get(5).getCurChannel().getDefaultRegionId());
    }

    /** The festival tab's first region page (every region), once it lists the coming festivals. */
    private static CategoryChannelFragment festivals(HomeFragment home) throws InterruptedException {
        FestivalHomeFragment tab = page(home, 3, "festival");
        MainLooper.await(() -> tab.getPagerAdapter() != null && tab.getPagerAdapter().getFragment(0) != null);
        CategoryChannelFragment all = (CategoryChannelFragment) tab.getPagerAdapter().getFragment(0);
        MainLooper.await(() -> all.categoryChannelFeedAdapter != null && !all.categoryChannelFeedAdapter.getData().isEmpty()
                && all.rvFeed.getLayoutManager().findViewByPosition(0) != null);
        return all;
    }

    @Test
    public void aFestivalsBellSavesItsReminderAndStaysLit() throws InterruptedException {
        CategoryChannelFragment all = festivals(open());
        FeedItem labourDay = all.categoryChannelFeedAdapter.getData().get(0).getItem();
        View bell = all.rvFeed.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_remind);
        int[] at = new int[2], origin = new int[2];
        bell.getLocationOnScreen(at);
        all.rvFeed.getLocationOnScreen(origin);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // the bell's screen point, as the list sees it
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + bell.getWidth() / 2f, at[1] + bell.getHeight() / 2f, 0);
            event.offsetLocation(-origin[0], -origin[1]);
            all.rvFeed.dispatchTouchEvent(event);
        }
        MainLooper.await(() -> all.getParentFragmentManager().findFragmentByTag("remindTimeSelectDialog") != null);
        RemindTimeDialog times = (RemindTimeDialog) all.getParentFragmentManager().findFragmentByTag("remindTimeSelectDialog");
        RecyclerView options = times.requireView().findViewById(R.id.rv_options);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(1).itemView.performClick(); // 3 days before
        times.requireView().findViewById(R.id.confirm).performClick();
        MainLooper.await(() -> backend.get().find("reminds", "activityId", 803L) != null);
        assertEquals(List.of(RemindAlert.Start3D.code), backend.get().find("reminds", "activityId", 803L).getJSONArray("timeCode").toJavaList(Integer.class));
        MainLooper.settle();
        assertTrue(labourDay.isHasRemind());
    }

    @Test
    public void aTapOnAFestivalOpensItsPage() throws InterruptedException {
        CategoryChannelFragment all = festivals(open());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(all.rvFeed, 0);
        MainLooper.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllFutureH5ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/activity?id=803&isAnchorComment=0"));
    }

    @Test
    public void declinedLocationStillStartsOnTheTabsAndFeedOfBeijing() throws InterruptedException {
        HomeFragment home = start(true);
        assertEquals(9, home.getTabCodes().size());
        assertEquals("北京", ((TextView) home.requireView().findViewById(R.id.tv_location)).getText().toString());
        FestivalHomeFragment festival = (FestivalHomeFragment) home.getFragmentMap().get("festival");
        MainLooper.await(() -> festival.getPagerAdapter() != null);
        assertEquals(List.of("China", "Japan", "France"), festival.getCountryNames().subList(2, 5));
    }

    @Test
    public void theNoticeOffersTheLocatedCityAndSwitchingTakesIt() throws InterruptedException {
        City shanghai = new City();
        shanghai.setId(1801);
        shanghai.setName("上海");
        LocationManager2.getInstance().selectedLocation = shanghai;
        View view = open().requireView();
        TextView change = view.findViewById(R.id.change_to_located_location);
        MainLooper.await(() -> view.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        assertEquals("切换到北京", change.getText().toString());
        change.performClick();
        assertEquals("北京", ((TextView) view.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.notice).getVisibility());
        assertEquals(1653, LocationManager2.getInstance().selectedLocation.getId());
    }

    @Test
    public void aSignedInUsersCitySavedUnderTheirIdIsReadBackAtTheStart() throws Exception {
        City shanghai = new City(1801, "上海");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> AllFutureDatabase.Companion.getInstance()
                .userInfoDao().insert(new UserInfo2("1001", JSON.toJSONString(shanghai)), done));
        View view = backend.openHome(1001).findFragment(MainTabFragment.class).homeFragment.requireView();
        MainLooper.await(() -> view.findViewById(R.id.notice).getVisibility() == View.VISIBLE);
        assertEquals("上海", ((TextView) view.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("切换到北京", ((TextView) view.findViewById(R.id.change_to_located_location)).getText().toString());
    }

    @Test
    public void theRedPacketSwitchShowsTheLinksAndTheHomeOneOpensThePage() throws InterruptedException {
        backend.get().list("redPacket").get(0).fluentPut("showSwitch", true).put("homePageShowSwitch", true);
        HomeFragment home = open();
        View icon = home.requireView().findViewById(R.id.icon_red_packet);
        MainLooper.await(() -> icon.getVisibility() == View.VISIBLE);
        MineFragment mine = activity.findFragment(MainTabFragment.class).mineFragment;
        assertEquals(View.VISIBLE, mine.requireView().findViewById(R.id.layout_redPacket).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        icon.performClick();
        MainLooper.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllFutureH5Activity.class.getName(), opened.getComponent().getClassName());
        home.requireView().findViewById(R.id.icon_close_red_packet).performClick();
        assertEquals(View.GONE, icon.getVisibility());
    }

    @Test
    public void comingBackAfterTwentyMinutesRefreshesTheFeeds() throws Exception {
        HomeFragment home = open();
        HomeRecommendFragment tab = page(home, 1, "recommend_tab");
        MainLooper.await(() -> tab.recommendFeedFragment != null);
        cards(tab.recommendFeedFragment);
        backend.get().insert("feedItems", JSON.parseObject("{id: 4100, title: 'Rock festival', templateChannelCode: 'concert',"
                + " cellType: 'card_1l_f_001', regionId: 1653, activityTime: {startTime: '2026-12-01 19:00:00', endTime: '2027-02-28 23:00:00'}}"));
        Field last = HomeFragment.class.getDeclaredField("lastRefreshTime"); // 21 minutes pass
        last.setAccessible(true);
        last.setLong(home, last.getLong(home) - 21 * 60 * 1000L);
        View bar = activity.findFragment(MainTabFragment.class).requireView();
        bar.findViewById(R.id.cl_mine).performClick();
        MainLooper.await(home::isHidden);
        bar.findViewById(R.id.cl_home).performClick();
        MainLooper.await(() -> titles(tab.recommendFeedFragment).contains("Rock festival"));
        assertEquals("Rock festival", titles(tab.recommendFeedFragment).get(0));
    }

    @Test
    public void theCelebrityTabHasTheFollowedCelebritiesAndItsLastTabAddsMore() throws InterruptedException {
        JSONObject follow = new JSONObject();
        follow.put("fromId", 7);
        follow.put("toId", 904);
        follow.put("attentionType", 1);
        backend.get().insert("homeFollows", follow);
        CelebrityChannelFragment tab = page(open(), 4, "starCalendar");
        TabLayout tabs = tab.requireView().findViewById(R.id.tab_layout);
        MainLooper.await(() -> tabs.getTabCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(List.of("热门", "Sato Yui", "添加"), names);
        assertEquals(2, ((ViewPager) tab.requireView().findViewById(R.id.vp_celebrity)).getAdapter().getCount());
        tabs.getTabAt(2).select();
        MainLooper.await(() -> activity.getTopFragment() instanceof CelebrityFollowFragment);
        assertTrue(activity.getTopFragment() instanceof CelebrityFollowFragment);
    }

    /** After a second of frames, a finger on the window at the view's middle that moves dx pixels sideways and lifts: a tap when dx is 0. */
    private void finger(View view, float dx) {
        View window = activity.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) { // the frames finish the scrolls and page turns under way
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dx != 0; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 550, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The channel strip's tab named name. */
    private static View channelTab(HomeFragment home, String name) {
        ArrayList<View> found = new ArrayList<>();
        home.requireView().findViewById(R.id.dsl_tab_layout).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void oneTapOnEverythingShowsItsListAndASecondOpensItsFilterPanel() throws InterruptedException {
        HomeFragment home = open();
        View panel = home.getFragmentMap().get("allthing_tab").requireView().findViewById(R.id.filter_root);
        finger(channelTab(home, "Everything"), 0);
        assertEquals(2, ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).getCurrentItem());
        assertEquals(View.GONE, panel.getVisibility());
        finger(channelTab(home, "Everything"), 0);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    @Config(qualifiers = "w200dp") // the test's letters are a pixel wide; on 200 dp the tabs overflow as real names do on 320 dp
    public void theChannelStripScrollsSoSportsCanBeTapped() throws InterruptedException {
        HomeFragment home = open();
        finger(home.requireView().findViewById(R.id.dsl_tab_layout), -500);
        finger(channelTab(home, "Sports"), 0);
        assertEquals(8, ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).getCurrentItem());
    }

    @Test
    public void aSwipeLeftOnTheLastBannerShowsTheFirstAndTheChannelStays() throws InterruptedException {
        backend.get().find("categories", "id", 11).getJSONArray("banners").add( // the Shows tab's second banner
                JSON.parseObject("{id: 1102, title: 'More shows', cover: {url: '/img/banner/c11.png'}}"));
        HomeFragment home = open();
        TemplateFeedFragment shows = page(home, 5, "11");
        MainLooper.await(() -> ((BannerViewPager<?, ?>) shows.requireView().findViewById(R.id.top_banner)).getCurrentItem() == 1); // auto play turns to the last one
        BannerViewPager<?, ?> banner = shows.requireView().findViewById(R.id.top_banner);
        finger(banner, -250);
        assertEquals(0, banner.getCurrentItem());
        assertEquals(5, ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).getCurrentItem());
    }

    /** Over Home, the account dialog stands at its 280 dp, title, message and both buttons on whole lines, and a finger on Agree syncs the account. */
    @Test
    public void theAccountDialogIsReadableAtItsWidthAndAFingerOnAgreeSyncs() throws InterruptedException {
        HomeFragment home = open();
        MainLooper.await(() -> home.getParentFragmentManager().findFragmentByTag("license") != null);
        LicenseDialogFragment account = (LicenseDialogFragment) home.getParentFragmentManager().findFragmentByTag("license");
        shadowOf(Looper.getMainLooper()).idle();
        View window = account.getDialog().getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        float dp = window.getResources().getDisplayMetrics().density;
        assertEquals(280, Math.round(window.getWidth() / dp));
        for (TextView text : new TextView[]{account.title, account.desc}) {
            assertEquals(280, Math.round(text.getWidth() / dp));
        }
        for (TextView button : new TextView[]{account.btnCancel, account.btnConfirm}) {
            assertEquals(140, Math.round(button.getWidth() / dp));
            assertEquals(1, button.getLineCount());
        }
        int[] at = new int[2];
        account.btnConfirm.getLocationInWindow(at);
        float x = at[0] + account.btnConfirm.getWidth() / 2f, y = at[1] + account.btnConfirm.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, UserManager.getInstance().getUserInfo().getWanmeiSyncState());
        assertTrue(account.getDialog() == null || !account.getDialog().isShowing());
    }

    /** The Everything panel's grid and button row stand above the bottom tabs: a finger picks a channel and OK, tapped in its middle, closes the panel with the pick. */
    @Test
    public void theEverythingPanelsOkTappedInItsMiddleClosesItWithThePick() throws InterruptedException {
        HomeFragment home = open();
        WholeSceneFragment tab = (WholeSceneFragment) home.getFragmentMap().get("allthing_tab");
        View panel = tab.requireView().findViewById(R.id.filter_root);
        finger(channelTab(home, "Everything"), 0);
        finger(channelTab(home, "Everything"), 0);
        RecyclerView grid = panel.findViewById(R.id.rv_filter);
        MainLooper.await(() -> grid.getLayoutManager().findViewByPosition(0) != null);
        finger(grid.getLayoutManager().findViewByPosition(0), 0);
        finger(panel.findViewById(R.id.tv_confirm), 0);

        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, tab.selectedFilterItems.size());
        assertEquals("Festivals", tab.selectedFilterItems.get(0).getName());
    }

    /** An Everything pick whose days have no activities (Star calendar) shows only its message: a finger where the last pick's row stood opens nothing. */
    @Test
    public void anEmptyEverythingPickCoversTheLastPicksRows() throws InterruptedException {
        HomeFragment home = open();
        WholeSceneFragment tab = (WholeSceneFragment) home.getFragmentMap().get("allthing_tab");
        View page = tab.requireView();
        RecyclerView grid = page.findViewById(R.id.rv_filter), feed = page.findViewById(R.id.rec_feed);
        finger(channelTab(home, "Everything"), 0);
        finger(channelTab(home, "Everything"), 0);
        MainLooper.await(() -> grid.getLayoutManager().findViewByPosition(1) != null);
        finger(grid.getLayoutManager().findViewByPosition(0), 0); // Festivals
        finger(page.findViewById(R.id.tv_confirm), 0);
        MainLooper.await(() -> tab.feedAdapter.getData().size() == 2 && feed.getLayoutManager().findViewByPosition(1) != null);
        View row = ((RecyclerView) feed.getLayoutManager().findViewByPosition(1).findViewById(R.id.rec_activity)).getChildAt(0);
        for (int i = 0; i < 2 && page.findViewById(R.id.filter_root).getVisibility() != View.VISIBLE; i++) { // the tab's arrow may still count the panel open
            finger(channelTab(home, "Everything"), 0);
        }
        finger(grid.getLayoutManager().findViewByPosition(0), 0); // Festivals off
        finger(grid.getLayoutManager().findViewByPosition(1), 0); // Star calendar
        finger(page.findViewById(R.id.tv_confirm), 0);
        MainLooper.await(() -> page.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("No activities on this day", ((TextView) page.findViewById(R.id.no_data_desc)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        finger(row, 0);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
