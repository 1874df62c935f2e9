package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.AHcommon.SearchLayout;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.channel.feed.ChannelOptionFragment;
import app.channel.search.ChannelSearchFragment;
import app.city.location.CityState;
import app.city.location.LocationManager2;
import app.home.choose.ChooseFragment;
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import app.scene.model.TopicItem;
import backend.BackendRule;
import backend.MainLooper;

/** The chooser the home tab's "more" button opens: the topics page (groups, topics, follow, confirmed unfollow), the my-channels editor and the topic search. */
@RunWith(RobolectricTestRunner.class)
public class ChannelChooserPagesTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private AllFutureMainActivity activity;

    @After
    public void forget() {
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    private ChooseFragment chooser(int page) throws InterruptedException {
        activity = backend.openHome(7);
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        home.requireView().findViewById(R.id.tab_more).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof ChooseFragment);
        ChooseFragment chooser = (ChooseFragment) activity.getTopFragment();
        ((ViewPager) chooser.requireView().findViewById(R.id.vp_more)).setCurrentItem(page);
        MainLooper.await(() -> chooser.getChannelFragments().get(page).getView() != null);
        return chooser;
    }

    /** Taps the view inside a list the way a finger does (the lists' click listeners read touches). */
    private static void tap(RecyclerView list, View target) throws InterruptedException {
        int[] at = new int[2], origin = new int[2];
        target.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
            event.offsetLocation(-origin[0], -origin[1]); // the list reads its own coordinates, the row's views the screen's
            list.dispatchTouchEvent(event);
        }
        MainLooper.settle();
    }

    /** Presses a row and moves the finger a little past another row's place (the editor drags a row from a touch on it), then lifts it. */
    private static void drag(RecyclerView list, View from, View to) throws InterruptedException {
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        float dx = to.getLeft() - from.getLeft() - 10, dy = to.getTop() - from.getTop();
        for (int step = 0; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20L, step == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
            laidOut(list, 0); // a move's new order takes its places before the next
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        MainLooper.settle();
    }

    private static boolean laidOut(RecyclerView list, int rows) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount() == rows;
    }

    private static List<Long> ids(List<?> topics) {
        List<Long> ids = new ArrayList<>();
        for (Object topic : topics) ids.add(((TopicItem) topic).getId());
        return ids;
    }

    @Test
    public void theTopicsPageShowsAGroupsTopicsAndFollowsOneThenUnfollowsItOnConfirm() throws InterruptedException {
        ChannelOptionFragment topics = (ChannelOptionFragment) chooser(0).getChannelFragments().get(0);
        MainLooper.await(() -> topics.channelFeedAdapter.getData().size() == 3);
        assertEquals(List.of(601L, 602L, 604L), ids(topics.channelFeedAdapter.getData()));

        RecyclerView groups = topics.requireView().findViewById(R.id.rv_left);
        tap(groups, groups.getLayoutManager().findViewByPosition(1)); // Art
        MainLooper.await(() -> topics.channelFeedAdapter.getData().size() == 2);
        assertEquals(List.of(603L, 605L), ids(topics.channelFeedAdapter.getData()));

        RecyclerView list = topics.requireView().findViewById(R.id.rv_right);
        TopicItem art = (TopicItem) topics.channelFeedAdapter.getData().get(0);
        long fans = art.getFocusNum();
        tap(list, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.fb_follow));
        MainLooper.await(art::isHasFollowed);
        assertEquals(fans + 1, art.getFocusNum());
        assertEquals(603L, backend.get().find("homeFollows", "fromId", 7).getLongValue("toId"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap within a second is dropped
        tap(list, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.fb_follow));
        CommonDialogFragment confirm = (CommonDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonDialogFragment).findFirst().get();
        assertTrue(backend.get().find("homeFollows", "fromId", 7) != null); // nothing happens before the confirm
        confirm.requireView().findViewById(R.id.btn_confirm).performClick();
        MainLooper.await(() -> !art.isHasFollowed());
        assertFalse(art.isHasFollowed());
        assertEquals(null, backend.get().find("homeFollows", "fromId", 7));
    }

    @Test
    public void aSingleTopicGroupStillShowsItsTopics() throws InterruptedException {
        backend.get().list("homeTagGroups").removeIf(group -> group.getLongValue("id") != 501); // Music alone
        ChannelOptionFragment topics = (ChannelOptionFragment) chooser(0).getChannelFragments().get(0);
        MainLooper.await(() -> topics.channelFeedAdapter.getData().size() == 3);
        assertEquals(List.of(601L, 602L, 604L), ids(topics.channelFeedAdapter.getData()));
    }

    @Test
    public void theEditorRemovesAndSortsMyChannelsAndSavesThemOnDone() throws InterruptedException {
        ChooseFragment chooser = chooser(1);
        View editor = chooser.getChannelFragments().get(1).requireView();
        RecyclerView mine = editor.findViewById(R.id.mine_channel_rec);
        MainLooper.await(() -> laidOut(mine, 3));
        TextView edit = editor.findViewById(R.id.tv_edit);
        edit.performClick();
        MainLooper.await(() -> laidOut(mine, 3) && mine.getLayoutManager().findViewByPosition(0) != null);
        mine.getLayoutManager().findViewByPosition(0).findViewById(R.id.icon_delete).performClick(); // Festivals
        MainLooper.await(() -> laidOut(mine, 2));
        drag(mine, mine.getLayoutManager().findViewByPosition(1), mine.getLayoutManager().findViewByPosition(0)); // Concerts first
        edit.performClick(); // done
        MainLooper.await(() -> backend.get().find("homeUserChannels", "userId", 7) != null);

        JSONObject saved = backend.get().find("homeUserChannels", "userId", 7);
        assertEquals(List.of(403L, 402L), saved.getJSONArray("channels").toJavaList(Long.class));
        assertEquals(List.of(406L, 401L), saved.getJSONArray("cancelChannels").toJavaList(Long.class));
        MainLooper.await(() -> edit.getText().toString().equals(edit.getContext().getString(R.string.channel_option_edit)));
        assertEquals("Concerts", CityState.locationState.getMyChannels().get(0).getName());
    }

    @Test
    public void leavingBeforeTheEditorsTipsHideDoesNotCrash() throws InterruptedException {
        View editor = chooser(1).getChannelFragments().get(1).requireView();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.include_tips).getVisibility()); // hidden 5 s after it opens
        activity.onBackPressed();
        MainLooper.await(() -> activity.getTopFragment() instanceof MainTabFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // threw when the tips' view was gone
        assertTrue(activity.getTopFragment() instanceof MainTabFragment);
    }

    @Test
    public void theTopicSearchFindsTopicsAndKeepsTheOpenedKeywordInItsHistory() throws InterruptedException {
        ChannelOptionFragment topics = (ChannelOptionFragment) chooser(0).getChannelFragments().get(0);
        topics.requireView().findViewById(R.id.tv_search).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof ChannelSearchFragment);
        ChannelSearchFragment search = (ChannelSearchFragment) activity.getTopFragment();
        SearchLayout box = search.requireView().findViewById(R.id.layout_search);
        box.editText.setText("Jazz");
        MainLooper.await(() -> search.resultAdapter.getData().size() == 1);
        assertEquals(604L, ((TopicItem) search.resultAdapter.getData().get(0)).getId());

        RecyclerView results = search.requireView().findViewById(R.id.search_result);
        tap(results, results.getLayoutManager().findViewByPosition(0));
        box.editText.setText("");
        MainLooper.settle();
        assertEquals(View.VISIBLE, search.requireView().findViewById(R.id.ll_history).getVisibility());
        ViewGroup history = search.requireView().findViewById(R.id.tag_flow_layout);
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).performClick(); // searches the keyword again
        MainLooper.await(() -> search.resultAdapter.getData().size() == 1);
        assertEquals("Jazz", box.editText.getText().toString());
    }
}
