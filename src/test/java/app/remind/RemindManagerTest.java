package app.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.CalendarContract;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.android.providers.calendar.CalendarProvider2;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.allfuture.common.paging.TimeInfo;
import app.home.feed.HomeFeedFragment;
import app.home.location.HomeFragment;
import app.home.location.HomeRecommendFragment;
import app.home.tabs.MainTabFragment;
import backend.BackendRule;
import backend.MainLooper;

/** A card's "remind me": saved on the server, then written to the system calendar once it may. */
@RunWith(RobolectricTestRunner.class)
public class RemindManagerTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private ContentResolver resolver;
    private SupportActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        backend.signIn(1001);
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
    }

    /** The feed's "Jazz night" card (stubs/backend/data/channel.json), with a default alert a day before. */
    private static FeedItem jazzNight() {
        FeedItem item = new FeedItem();
        item.id = 4002;
        item.title = "Jazz night";
        item.channelCode = "show";
        item.commonTagIds = new ArrayList<>();
        item.defaultRemindTimes = new ArrayList<>(Arrays.asList(RemindAlert.Start1D.code));
        TimeInfo time = new TimeInfo();
        time.startTime = "2027-03-10 20:00:00";
        time.endTime = "2027-03-10 22:00:00";
        time.accuracy = "MINUTE";
        item.activityTime = time;
        return item;
    }

    private int events() {
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.TITLE}, null, null, null)) {
            return cursor.getCount();
        }
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void savesTheCardsReminderAndWritesItToTheSystemCalendar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RemindManager manager = RemindManager.create(activity);
        FeedItem item = jazzNight();

        manager.onRemindClick(item, null, 0);
        await(() -> events() > 0);

        JSONObject saved = backend.get().find("reminds", "activityId", 4002L);
        assertNotNull(saved);
        assertEquals(Arrays.asList(RemindAlert.Start1D.code), saved.getJSONArray("timeCode").toJavaList(Integer.class));
        assertTrue(item.isHasRemind());
        assertEquals(1, events());
        assertEquals("home_" + app.city.location.CityState.cityName, manager.getPageTag());

        // Cancelled from the card: confirmed in its dialog, gone from the server.
        item.remindId = saved.getLongValue("remindId");
        manager.showCancelRemindDialog(item, null);
        ShadowLooper.idleMainLooper();
        CommonDialogFragment dialog = (CommonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("remove_dialog");
        dialog.listener.onConfirm();
        await(() -> backend.get().find("reminds", "activityId", 4002L) == null);
        assertNull(backend.get().find("reminds", "activityId", 4002L));
    }

    private static int positionOf(HomeFeedFragment feed, long activityId) {
        List<?> cards = feed.getHomeFeedAdapter().getData();
        for (int position = 0; position < cards.size(); position++) {
            if (((TemplateFeedWrapper<FeedItem>) cards.get(position)).getItem().id == activityId) {
                return position;
            }
        }
        return -1;
    }

    /** Taps the remind button of the home recommend list's card for the activity, as a finger does. */
    private static void tapRemind(RecyclerView list, long activityId) throws InterruptedException {
        HomeFeedFragment feed = FragmentManager.findFragment(list);
        MainLooper.await(() -> positionOf(feed, activityId) >= 0);
        int row = positionOf(feed, activityId);
        list.scrollToPosition(row);
        MainLooper.await(() -> list.findViewHolderForAdapterPosition(row) != null
                && list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_remind).isEnabled());
        View button = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_remind);
        int[] at = new int[2], origin = new int[2];
        button.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0);
            event.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(event);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The home recommend tab's list, opened from the main activity as user 1001. */
    private RecyclerView homeRecommendList() throws InterruptedException {
        HomeFragment home = backend.openHome(1001).findFragment(MainTabFragment.class).homeFragment;
        ((ViewPager) home.requireView().findViewById(R.id.home_view_pager)).setCurrentItem(1);
        HomeRecommendFragment tab = (HomeRecommendFragment) home.getFragmentMap().get("recommend_tab");
        MainLooper.await(() -> tab.recommendFeedFragment != null && tab.recommendFeedFragment.getView() != null);
        return tab.recommendFeedFragment.requireView().findViewById(R.id.rv_feed);
    }

    /** Taps the card's remind button and confirms the first of its alert times. */
    private static void remindAtFirstTime(RecyclerView list, long activityId) throws InterruptedException {
        tapRemind(list, activityId);
        FragmentManager dialogs = FragmentManager.findFragment(list).getParentFragmentManager();
        app.remind2.RemindTimeDialog times = (app.remind2.RemindTimeDialog) dialogs.findFragmentByTag("remindTimeSelectDialog");
        RecyclerView options = times.requireView().findViewById(R.id.rv_options);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        times.requireView().findViewById(R.id.confirm).performClick();
    }

    @Test
    public void aHomeCardsRemindButtonAddsThenCancelsItsReminder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RecyclerView list = homeRecommendList();

        remindAtFirstTime(list, 4002); // Jazz night: its alert times, the first picked
        MainLooper.await(() -> events() > 0);
        assertNotNull(backend.get().find("reminds", "activityId", 4002L));

        tapRemind(list, 4002); // the second tap asks to cancel it
        CommonDialogFragment cancel = (CommonDialogFragment) FragmentManager.findFragment(list).getParentFragmentManager().findFragmentByTag("remove_dialog");
        cancel.listener.onConfirm();
        MainLooper.await(() -> backend.get().find("reminds", "activityId", 4002L) == null);
        assertNull(backend.get().find("reminds", "activityId", 4002L));
        assertEquals(0, events());
    }

    private List<String> eventTitles() {
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events.TITLE}, null, null, CalendarContract.Events.TITLE)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    /** Taps a button of the list page's dialog with the tag, as a finger does. */
    private static void tapDialogButton(RecyclerView list, String tag, int id) throws InterruptedException {
        FragmentManager dialogs = FragmentManager.findFragment(list).getParentFragmentManager();
        MainLooper.await(() -> dialogs.findFragmentByTag(tag) != null && ((CommonDialogFragment) dialogs.findFragmentByTag(tag)).getView() != null);
        View root = ((CommonDialogFragment) dialogs.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        View button = root.findViewById(id);
        int[] at = new int[2], origin = new int[2];
        button.getLocationOnScreen(at);
        root.getLocationOnScreen(origin);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - origin[0] + button.getWidth() / 2f, at[1] - origin[1] + button.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** Cards 4001-4003 made one series, saved from the home card of 4002 (its second) and tapped again: the series cancel prompt. */
    private RecyclerView seriesSavedAndCancelledFromItsSecondCard() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        for (long id : new long[]{4001L, 4002L, 4003L}) {
            backend.get().find("feedItems", "id", id).put("relateId", 40L);
        }
        RecyclerView list = homeRecommendList();
        remindAtFirstTime(list, 4002);
        tapDialogButton(list, "save_series", R.id.btn_confirm);
        MainLooper.await(() -> eventTitles().size() == 3);
        assertEquals(List.of("Jazz night", "Opera gala", "Spring concert"), eventTitles());
        tapRemind(list, 4002);
        return list;
    }

    @Test
    public void aSeriesCancelledFromOneCardTakesAllItsEventsOutOfTheCalendar() throws Exception {
        RecyclerView list = seriesSavedAndCancelledFromItsSecondCard();
        tapDialogButton(list, "remove_dialog", R.id.btn_confirm);
        MainLooper.await(() -> backend.get().find("reminds", "activityId", 4001L) == null && eventTitles().isEmpty());
        assertEquals(List.of(), eventTitles());
    }

    @Test
    public void onlyThisOneTakesJustThatCardsEventOut() throws Exception {
        RecyclerView list = seriesSavedAndCancelledFromItsSecondCard();
        tapDialogButton(list, "remove_dialog", R.id.btn_cancel); // "Only this one"
        MainLooper.await(() -> backend.get().find("reminds", "activityId", 4002L) == null && eventTitles().size() == 2);
        assertEquals(List.of("Opera gala", "Spring concert"), eventTitles());
    }

    @Test
    public void aSaveTheServerRefusesUnmarksTheHomeCard() throws Exception {
        RecyclerView list = homeRecommendList();
        HomeFeedFragment feed = FragmentManager.findFragment(list);
        MainLooper.await(() -> positionOf(feed, 4002) >= 0);
        FeedItem card = ((TemplateFeedWrapper<FeedItem>) feed.getHomeFeedAdapter().getData().get(positionOf(feed, 4002))).getItem();
        backend.get().list("feedItems").removeIf(item -> item.getLongValue("id") == 4002); // withdrawn: remind/save answers 404

        remindAtFirstTime(list, 4002);
        assertTrue(card.isHasRemind());
        MainLooper.await(() -> !card.isHasRemind());
        assertFalse(card.isHasRemind());
    }

    @Test
    public void defaultAlertsThatNoLongerFitAskForTheAlertTimes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RemindManager manager = RemindManager.create(activity);
        FeedItem item = jazzNight();
        // Three days before the end of a two-hour evening is before it starts.
        item.defaultRemindTimes = new ArrayList<>(Arrays.asList(RemindAlert.End3D.code));

        manager.onRemindClick(item, null, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(item.defaultRemindTimes.isEmpty());
        app.remind2.RemindTimeDialog dialog = (app.remind2.RemindTimeDialog) activity.getSupportFragmentManager().findFragmentByTag("remindTimeSelectDialog");
        androidx.recyclerview.widget.RecyclerView options = dialog.requireView().findViewById(com.gartanex.future.marble.R.id.rv_options);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.requireView().findViewById(com.gartanex.future.marble.R.id.confirm).performClick();
        await(() -> events() > 0);

        assertEquals(Arrays.asList(RemindAlert.Start7D.code),
                backend.get().find("reminds", "activityId", 4002L).getJSONArray("timeCode").toJavaList(Integer.class));
    }

    @Test
    public void aPickedTimeAfterTheEndAsksFirstInAnActivityHost() {
        RemindManager manager = RemindManager.create(activity);

        new RemindTimeCallback(manager, jazzNight(), null, 0).onConfirm2(2027, 3, 11, 9, 0);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("late_dialog") instanceof CommonDialogFragment);
    }

    @Test
    public void withoutCalendarAccessShowsTheAccessDialogAndWritesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR, true);
        RemindManager manager = RemindManager.create(activity);

        manager.onRemindClick(jazzNight(), null, 0);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("calendar permission") != null);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("calendar permission");
        assertTrue(dialog instanceof CommonDialogFragment);
        assertNotNull(backend.get().find("reminds", "activityId", 4002L));
        assertEquals(0, events());
    }
}
