package com.brimemex.future.marble.moudle.allFuture.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gartanex.future.marble.R;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.community.feed.CommunityFeedFragment;
import app.home.tabs.MainTabFragment;
import app.player.core.VideoPlayerController;
import app.remind.calendar.VideoFragment;
import app.social.feed.model.SocialFeedInfo;
import app.social.feed.recommend.RecommendFragment;
import backend.MainLooper;
import backend.BackendRule;

/** The main activity: the tab its intent names, a later link's tab, and back asks before quitting. */
@RunWith(RobolectricTestRunner.class)
public class AllFutureMainActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent tab(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), AllFutureMainActivity.class).putExtra("intent_param_1", index);
    }

    @Test
    public void opensOnTheNamedTabSwitchesOnANewIntentAndAsksBeforeQuitting() {
        ActivityController<AllFutureMainActivity> controller = Robolectric.buildActivity(AllFutureMainActivity.class, tab(3)).setup();
        AllFutureMainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        MainTabFragment tabs = main.findFragment(MainTabFragment.class);
        assertEquals(3, tabs.getCurrentTab());

        controller.newIntent(tab(1));
        assertEquals(1, tabs.getCurrentTab());

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment quit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("quit");
        assertNotNull(quit);
        assertFalse(main.isFinishing());
    }

    @After
    public void releasePlayer() {
        VideoPlayerController.getInstance().release();
    }

    /** A community card's video in full screen: the player's turn to landscape keeps the page, back leaves it upright. */
    @Test
    public void aVideoInFullScreenKeepsThePageThroughTheTurn() throws InterruptedException {
        backend.signInUser(1001);
        backend.get().insert("socialPosts", JSON.parseObject("{\"id\": 5011, \"socialType\": \"circle\", \"feeds\": [\"recommend\"],"
                + " \"title\": \"Encore\", \"authorInfo\": {\"id\": 2001, \"username\": \"Concert Fan\"}, \"createTime\": \"2024-05-03 10:00:00\","
                + " \"videos\": [{\"url\": \"" + backend.get().httpsUrl() + "/files/media/encore.mp4\", \"width\": 64, \"height\": 36, \"duration\": 4000}]}"));
        ActivityController<AllFutureMainActivity> controller = Robolectric.buildActivity(AllFutureMainActivity.class, tab(1)).setup();
        AllFutureMainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        ViewPager pages = main.findFragment(MainTabFragment.class).communityFragment.requireView().findViewById(R.id.view_pager);
        CommunityFeedFragment feed = ((RecommendFragment) pages.getAdapter().instantiateItem(pages, 1)).feedFragment;
        MainLooper.await(() -> feed.items.stream().anyMatch(item -> item instanceof SocialFeedInfo && ((SocialFeedInfo) item).getId() == 5011));
        int card = feed.items.size() - 1;
        RecyclerView list = feed.requireView().findViewById(R.id.rv_feed);
        list.scrollToPosition(card);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(card).itemView.findViewById(R.id.videoControlView).performClick();
        ShadowLooper.idleMainLooper();
        VideoFragment video = main.findFragment(VideoFragment.class);
        video.requireView().findViewById(R.id.img_fullScreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        assertSame(main, controller.get());
        assertNotNull(main.findViewById(R.id.video_full));

        main.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame(main, controller.get());
        assertNull(main.findViewById(R.id.video_full));
        assertNull(main.findFragment(VideoFragment.class));
        assertEquals(1, main.findFragment(MainTabFragment.class).getCurrentTab());
    }
}
