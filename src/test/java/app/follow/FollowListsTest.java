package app.follow;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;
import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.user.bean.FollowRelation;
import backend.BackendRule;

/** The follow list (channels tab, recommended when empty) and the fans list: a follow or unfollow from the list changes what the next read returns. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private SupportActivity host;

    @Before
    public void signIn() {
        backend.signIn(1001);
    }

    private void open(SupportFragment screen) {
        host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        host.loadRootFragment(android.R.id.content, screen);
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The channels tab of a freshly opened follow page, once its first read has answered. */
    private FollowListFragment channels() throws InterruptedException {
        FollowFragment follow = FollowFragment.Companion.newInstance(null);
        open(follow);
        ViewPager pager = follow.requireView().findViewById(R.id.vp_category);
        FollowListFragment channels = (FollowListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        await(() -> channels.getFollowAdapter().getData().size() > 0 || channels.noFollowShown);
        shadowOf(Looper.getMainLooper()).idle();
        return channels;
    }

    /** A finger tap on the view, through the window as the list's touch listener sees it. */
    private void tap(View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = host.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anUnfollowedChannelLeavesRecommendationsAndAFollowedOneComesBack() throws InterruptedException {
        FollowListFragment channels = channels();
        RecyclerView list = channels.requireView().findViewById(R.id.rv_follow);
        assertEquals("Concerts", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        FollowButton concerts = row(list, 0).findViewById(R.id.fb_follow);
        assertTrue(concerts.isFollow());

        tap(concerts);
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment) {
                ((DialogFragment) fragment).requireView().findViewById(R.id.btn_confirm).performClick();
            }
        }
        await(() -> !concerts.isFollow());
        assertFalse(concerts.isFollow());
        assertNull(backend.get().find("homeFollows", "toId", 7501));

        channels = channels();
        assertTrue(channels.noFollowShown);
        RecyclerView recommended = channels.requireView().findViewById(R.id.rv_recommend);
        assertEquals(View.VISIBLE, recommended.getVisibility());
        assertEquals("Festivals", ((TextView) row(recommended, 0).findViewById(R.id.tv_name)).getText().toString());
        FollowButton festivals = row(recommended, 0).findViewById(R.id.fb_follow);
        assertFalse(festivals.isFollow());
        tap(festivals);
        await(() -> festivals.isFollow());
        assertTrue(festivals.isFollow());
        assertNotNull(backend.get().find("homeFollows", "toId", 7502));

        channels = channels();
        assertEquals("Festivals", channels.getFollowAdapter().getData().get(0).getFollowedInfo().getName());
    }

    @Test
    public void aListedChannelFollowIsSavedAndReadBackWithItsTarget() throws Exception {
        FollowRelation concerts = channels().getFollowAdapter().getData().get(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(concerts);
        }
        FollowRelation back = (FollowRelation) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Concerts", back.getFollowedInfo().getName());
    }

    @Test
    public void aFollowedTopicAndCelebrityAreListedWithTheChannel() throws InterruptedException {
        for (long target : new long[]{601, 901}) { // the topic "Live concerts", the celebrity Lin Wei
            backend.get().insert("homeFollows", new JSONObject().fluentPut("fromId", 1001).fluentPut("toId", target).fluentPut("attentionType", 1));
        }
        List<String> names = new ArrayList<>();
        for (FollowRelation row : channels().getFollowAdapter().getData()) {
            names.add(row.getFollowedInfo().getName());
        }
        assertEquals(List.of("Concerts", "Live concerts", "Lin Wei"), names);
    }

    @Test
    public void anArtistFollowedOnItsPageIsListedUnderItsOwnName() throws InterruptedException {
        long moXi = backend.get().find("nodeFigures", "name", "Mo Xi").getLongValue("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarSingleNodeActivity.class)
                .putExtra("intent_param_1", "figure").putExtra("intent_param_2", moXi);
        AvatarSingleNodeActivity page = Robolectric.buildActivity(AvatarSingleNodeActivity.class, intent).setup().get();
        TextView follow = page.findViewById(R.id.btn_follow);
        await(() -> "Mo Xi".contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        follow.performClick();
        await(() -> backend.get().find("homeFollows", "toId", moXi) != null && follow.isEnabled());

        List<String> names = new ArrayList<>();
        for (FollowRelation row : channels().getFollowAdapter().getData()) {
            names.add(row.getFollowedInfo().getName());
        }
        assertEquals(List.of("Concerts", "Mo Xi"), names);
    }

    @Test
    public void aFanFollowedBackIsFollowedOnTheNextRead() throws InterruptedException {
        FansListFragment fans = FansListFragment.Companion.newInstance(null);
        open(fans);
        await(() -> fans.adapter.getData().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fans.requireView().findViewById(R.id.rv_data);
        assertEquals("Zhou Ming", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        FollowButton zhouMing = row(list, 0).findViewById(R.id.fb_follow);
        assertFalse(zhouMing.isFollow());

        tap(zhouMing);
        await(() -> zhouMing.isFollow());
        assertTrue(zhouMing.isFollow());
        assertEquals(1001, backend.get().find("homeFollows", "toId", 1003).getLongValue("fromId"));

        FansListFragment again = FansListFragment.Companion.newInstance(null);
        open(again);
        await(() -> again.adapter.getData().size() == 2);
        assertTrue(again.adapter.getData().get(0).isHasFollowed());
        assertFalse(again.adapter.getData().get(1).isHasFollowed());
    }
}
