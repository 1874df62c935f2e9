package app.remind2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.android.providers.calendar.CalendarProvider2;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.allfuture.common.paging.CalendarRemind;
import app.remind.RemindAlert;
import app.remind.RemindManager;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import backend.BackendRule;
import backend.MainLooper;

/** The Remind tab: my reminders from the server; in edit mode, select all and delete them. */
@RunWith(RobolectricTestRunner.class)
public class RemindFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** User 1001 signed in, with the system calendar and access to it. */
    private void signInWithACalendar() {
        Robolectric.setupContentProvider(CalendarProvider2.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        backend.signIn(1001);
    }

    /** User 1001's remind tab, once its list has loaded. */
    private RemindFragment openRemindTab() throws InterruptedException {
        signInWithACalendar();
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RemindFragment fragment = new RemindFragment();
        activity.loadRootFragment(android.R.id.content, fragment);
        await(() -> fragment.adapter != null && !fragment.adapter.getData().isEmpty());
        return fragment;
    }

    @Test
    public void listsMyRemindersAndDeletesTheSelectedOnes() throws Exception {
        RemindFragment fragment = openRemindTab();

        // The birthday still ahead is listed; the fair that has ended is not.
        assertEquals(1, fragment.adapter.getData().size());
        assertEquals("Mum's birthday", fragment.adapter.getData().get(0).getTitle());

        fragment.switchEditMode(true);
        fragment.requireView().findViewById(R.id.check_all).performClick();
        fragment.requireView().findViewById(R.id.delete_checked).performClick();
        await(() -> backend.get().find("reminds", "remindId", 900001L) == null);

        assertNull(backend.get().find("reminds", "remindId", 900001L));
        assertEquals(0, fragment.adapter.getData().size());
    }

    private static List<String> titles(RemindFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (CalendarRemind remind : fragment.adapter.getData()) {
            titles.add(remind.getTitle());
        }
        return titles;
    }

    @Test
    public void aReminderAddedFromACardIsListedWithItsEventInTheSystemCalendar() throws Exception {
        signInWithACalendar();
        // The tab shows in the main activity, a link host.
        SupportActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        FeedItem card = backend.get().find("feedItems", "id", 4002L).toJavaObject(FeedItem.class);
        card.defaultRemindTimes = new ArrayList<>(Arrays.asList(RemindAlert.Start1D.code));
        RemindManager.create(activity).onRemindClick(card, null, 0);
        await(() -> backend.get().find("reminds", "activityId", 4002L) != null);

        RemindFragment fragment = new RemindFragment();
        activity.loadRootFragment(android.R.id.content, fragment);
        await(() -> fragment.adapter != null && titles(fragment).contains("Jazz night"));
        assertEquals(List.of("Jazz night", "Mum's birthday"), titles(fragment));
        // Its row opens the card's page.
        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, null, 0);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(AllFutureH5ArticleActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The system calendar follows the list.
        await(() -> calendarEvents().equals(List.of("Jazz night", "Mum's birthday")));
        assertEquals(List.of("Jazz night", "Mum's birthday"), calendarEvents());
    }

    /** The titles of the system calendar's events (the calendar write runs after the backend's answer). */
    private static List<String> calendarEvents() {
        List<String> titles = new ArrayList<>();
        try (Cursor events = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, CalendarContract.Events.TITLE)) {
            while (events.moveToNext()) {
                titles.add(events.getString(0));
            }
        }
        return titles;
    }

    @Test
    public void afterASeriesIsCancelledFromOneCardTheTabLeavesOnlyTheRemainingRemindersInTheCalendar() throws Exception {
        signInWithACalendar();
        for (long id : new long[]{4001L, 4002L, 4003L}) {
            backend.get().find("feedItems", "id", id).put("relateId", 40L); // one series
        }
        SupportActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        FeedItem card = backend.get().find("feedItems", "id", 4002L).toJavaObject(FeedItem.class);
        card.defaultRemindTimes = new ArrayList<>(Arrays.asList(RemindAlert.Start1D.code));
        RemindManager manager = RemindManager.create(activity);
        manager.onRemindClick(card, null, 0);
        ShadowLooper.idleMainLooper();
        ((CommonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("save_series")).listener.onConfirm();
        await(() -> calendarEvents().size() == 3);

        // The whole series cancelled from the card.
        card.remindId = backend.get().find("reminds", "activityId", 4002L).getLongValue("remindId");
        card.setHasRemindRelated(true);
        manager.showCancelRemindDialog(card, null);
        ShadowLooper.idleMainLooper();
        ((CommonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("remove_dialog")).listener.onConfirm();
        await(() -> backend.get().find("reminds", "activityId", 4001L) == null);

        RemindFragment fragment = new RemindFragment();
        activity.loadRootFragment(android.R.id.content, fragment);
        await(() -> calendarEvents().equals(List.of("Mum's birthday")));
        assertEquals(List.of("Mum's birthday"), titles(fragment));
        assertEquals(List.of("Mum's birthday"), calendarEvents());
    }

    @Test
    public void aPullReloadsTheListOnceAndCloses() throws Exception {
        RemindFragment fragment = openRemindTab();
        List<Object> answers = new ArrayList<>();
        fragment.getRemindViewModel().activeRemindList.observeForever(answers::add);
        answers.clear(); // the page already in
        SmartRefreshLayout refresh = pull(fragment);

        assertEquals(1, answers.size());
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(List.of("Mum's birthday"), titles(fragment));
    }

    /** A finger pulls the tab's list down and lets go; returns once the reload is over. */
    private static SmartRefreshLayout pull(RemindFragment fragment) throws InterruptedException {
        SmartRefreshLayout refresh = pullDown(fragment);
        MainLooper.settle();
        return refresh;
    }

    /** A finger pulls the tab's list down and lets go. */
    private static SmartRefreshLayout pullDown(RemindFragment fragment) {
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refresh_layout);
        for (int y = 20; y <= 380; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, y, y == 20 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 160, 380, 0));
        return refresh;
    }

    @Test
    public void aPullWhileTheFirstSlowLoadRunsListsEachReminderOnce() throws Exception {
        signInWithACalendar();
        List<JSONObject> reminds = backend.get().list("reminds");
        for (int i = 1; i <= 22; i++) { // 23 reminders to come: two pages
            reminds.add(reminds.get(0).clone().fluentPut("remindId", 910000L + i).fluentPut("title", "Call " + i));
        }
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RemindFragment fragment = new RemindFragment();
        synchronized (reminds) { // the list's answers held, as on a slow network, while the tab opens and is pulled
            activity.loadRootFragment(android.R.id.content, fragment);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            pullDown(fragment);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        Thread.sleep(500); // both first pages in before the tab takes either
        MainLooper.settle();

        assertEquals(23, fragment.adapter.getData().size());
    }

    @Test
    public void withMoreThanAPageOfRemindersTheTabListsThemAllAndTheCalendarKeepsEveryEvent() throws Exception {
        signInWithACalendar();
        List<String> all = new ArrayList<>(List.of("Mum's birthday"));
        for (int i = 1; i <= 24; i++) { // a series of 24 cards
            JSONObject card = backend.get().find("feedItems", "id", 4002L).clone();
            card.fluentPut("id", 4400L + i).fluentPut("title", "Tide walk " + i).fluentPut("relateId", 44L).fluentPut("activityTime",
                    new JSONObject().fluentPut("startTime", "2027-06-" + (10 + i) + " 08:00:00").fluentPut("endTime", "2027-06-" + (10 + i) + " 10:00:00").fluentPut("accuracy", "MINUTE"));
            backend.get().list("feedItems").add(card);
            all.add("Tide walk " + i);
        }
        Collections.sort(all);
        SupportActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        FeedItem card = backend.get().find("feedItems", "id", 4401L).toJavaObject(FeedItem.class);
        card.defaultRemindTimes = new ArrayList<>(Arrays.asList(RemindAlert.Start1D.code));
        RemindManager.create(activity).onRemindClick(card, null, 0);
        ShadowLooper.idleMainLooper();
        ((CommonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("save_series")).listener.onConfirm();
        await(() -> calendarEvents().size() == 24);

        RemindFragment fragment = new RemindFragment();
        activity.loadRootFragment(android.R.id.content, fragment);
        await(() -> calendarEvents().equals(all));
        List<String> listed = titles(fragment);
        Collections.sort(listed);
        assertEquals(all, listed);
        assertEquals(all, calendarEvents());

        pull(fragment);
        listed = titles(fragment);
        Collections.sort(listed);
        assertEquals(all, listed);
        assertEquals(all, calendarEvents());
    }

    @Test
    public void aSwipedRowsEditButtonSavesTheTimePicked() throws Exception {
        RemindFragment fragment = openRemindTab();

        SupportActivity activity = (SupportActivity) fragment.requireActivity();
        android.view.View edit = new android.view.View(activity);
        edit.setId(R.id.btn_edit);
        fragment.adapter.getOnItemChildClickListener().onItemChildClick(fragment.adapter, edit, 0);
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("remindTimeEdit");
        // The year wheel turned to 2028, as a finger would.
        com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker year = picker.requireView().findViewById(R.id.picker_year);
        year.setSelectedItemPosition(2028 - 1970, false);
        year.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        picker.requireView().findViewById(R.id.confirm).performClick();
        long picked = fragment.adapter.getData().get(0).getCustomTime();
        await(() -> backend.get().find("reminds", "remindId", 900001L).getLongValue("customTime") == picked);

        assertEquals(picked, backend.get().find("reminds", "remindId", 900001L).getLongValue("customTime"));
        assertTrue(fragment.adapter.getData().get(0).getActivityTime().getStartTime(), fragment.adapter.getData().get(0).getActivityTime().getStartTime().startsWith("2028-"));
    }
}
