package app.community.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.mine.UserManager;
import app.share2.UserSession;
import app.social.feed.model.FeedHome;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import app.social.feed.model.FeedModel;
import app.social.feed.model.SocialFeedInfo;
import backend.BackendRule;

/** The community feed list against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs user 1001 in, as the login screen leaves it: the backend's cookie and both stored profiles. */
    static void signIn(BackendRule backend, long coins) {
        backend.signIn(1001);
        com.brimemex.future.marble.moudle.user.model.bean.UserInfo account = new com.brimemex.future.marble.moudle.user.model.bean.UserInfo();
        account.setPhone("13712345678");
        UserSession.getInstance().saveUserInfo(account);
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setCoins(coins);
        UserManager.getInstance().saveUserInfo(user);
        backend.get().find("users", "id", 1001).put("coins", coins);
    }

    /** Signs the user out of both stored profiles, so no later test finds the session signed in. */
    static void signOut() {
        UserManager.getInstance().logout();
        UserSession.getInstance().logout2();
    }

    static CommunityFeedFragment open(String url) throws InterruptedException {
        SupportActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        CommunityFeedFragment feed = CommunityFeedFragment.Companion.newInstance(url, 0);
        activity.loadRootFragment(android.R.id.content, feed);
        waitFor(() -> !feed.items.isEmpty());
        layout(feed.requireView().findViewById(R.id.rv_feed));
        return feed;
    }

    /** Lays the list out tall enough for every card (as a frame would after a change). */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
    }

    @Test
    public void recommendFeedShowsTheHeadAndThePosts() throws InterruptedException {
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");

        FeedHome head = (FeedHome) feed.items.get(0);
        assertEquals(2, head.getBanners().size());
        assertEquals(3, head.getEntranceItems().size());
        List<Long> ids = new ArrayList<>();
        for (FeedModel item : feed.items.subList(1, feed.items.size())) {
            ids.add(((SocialFeedInfo) item).getId());
        }
        assertEquals(List.of(5001L, 5002L, 5007L, 5008L, 5010L), ids);
        RecyclerView list = feed.requireView().findViewById(R.id.rv_feed);
        assertEquals(6, list.getChildCount());
    }
}
