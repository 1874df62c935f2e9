package com.brimemex.future.marble.moudle.allFuture.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.node.NodeFeedFragment;
import backend.BackendRule;
import backend.MainLooper;

/** The artist, venue and tag pages, opened by their links, with the stand-in's node data. */
@RunWith(RobolectricTestRunner.class)
public class NodePageTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent open(String link) {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        assertTrue(SchemeHandler.getInstance().handleLink(link, true, SchemeHandler.FROM_OTHERS));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private boolean followed(long toId) {
        return backend.get().find("homeFollows", "toId", toId) != null;
    }

    @Test
    public void theStarLinkOpensTheArtistWhoIsFollowedAndUnfollowedAfterConfirming() throws Exception {
        backend.signIn(1001);
        Intent intent = open("allfuturelocal://app/stardetail?id=501");
        AvatarSingleNodeActivity page = Robolectric.buildActivity(AvatarSingleNodeActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        TextView follow = page.findViewById(R.id.btn_follow);
        MainLooper.await(() -> "Lin Yue".contentEquals(name.getText()));
        assertEquals("Lin Yue", name.getText().toString());
        assertEquals("Singer and songwriter", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.background_mask).getVisibility());

        follow.performClick();
        MainLooper.await(() -> followed(501) && follow.isEnabled());
        assertTrue(followed(501));
        assertEquals(page.getString(R.string.already_follow), follow.getText().toString());

        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(followed(501));
        confirm(page);
        MainLooper.await(() -> !followed(501) && follow.isEnabled());
        assertNull(backend.get().find("homeFollows", "toId", 501));
        assertEquals(page.getString(R.string.follow), follow.getText().toString());
    }

    /** Confirms the page's unfollow dialog. */
    private static void confirm(AvatarSingleNodeActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialogFragment) {
                f.requireView().findViewById(R.id.btn_confirm).performClick();
            }
        }
    }

    /** An artist followed before (Mo Xi, 503) opens as followed and a tap unfollows it after confirming. */
    @Test
    public void aFollowedArtistOpensAsFollowedAndATapUnfollowsIt() throws Exception {
        backend.signIn(1001);
        backend.get().insert("homeFollows", new JSONObject().fluentPut("fromId", 1001).fluentPut("toId", 503).fluentPut("attentionType", 1));
        AvatarSingleNodeActivity page = Robolectric.buildActivity(AvatarSingleNodeActivity.class, open("allfuturelocal://app/stardetail?id=503")).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        TextView follow = page.findViewById(R.id.btn_follow);
        MainLooper.await(() -> "Mo Xi".contentEquals(name.getText()));
        assertEquals(page.getString(R.string.already_follow), follow.getText().toString());

        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm(page);
        MainLooper.await(() -> !followed(503) && follow.isEnabled());
        assertNull(backend.get().find("homeFollows", "toId", 503));
        assertEquals(page.getString(R.string.follow), follow.getText().toString());
    }

    @Test
    public void theVenueLinkOpensTheVenueWithTheCardsOfItsNodeAndFollowsItWhenSignedIn() throws Exception {
        JSONObject card = (JSONObject) backend.get().find("feedItems", "id", 4001).clone();
        card.put("id", 4801);
        card.put("title", "Arena night");
        card.put("commonTagId", 801);
        backend.get().insert("feedItems", card);

        Intent intent = open("allfuturelocal://app/venue?id=801");
        NoAvatarSingleNodeActivity page = Robolectric.buildActivity(NoAvatarSingleNodeActivity.class, intent).setup().get();
        TextView address = page.findViewById(R.id.tv_desc);
        NodeFeedFragment feed = (NodeFeedFragment) page.getSupportFragmentManager().findFragmentById(R.id.feed_content);
        MainLooper.await(() -> "1 River Road".contentEquals(address.getText()) && titles(feed).length() > 0);

        assertEquals("Riverside Arena", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 River Road", address.getText().toString());
        assertEquals("Arena night;", titles(feed));

        // Signed out the follow fails and the venue stays unfollowed; signed in it is saved.
        TextView follow = page.findViewById(R.id.btn_follow);
        follow.performClick();
        MainLooper.await(follow::isEnabled);
        assertEquals(page.getString(R.string.follow), follow.getText().toString());
        backend.signIn(1001);
        follow.performClick();
        MainLooper.await(() -> followed(801) && follow.isEnabled());
        assertEquals(4, backend.get().find("homeFollows", "toId", 801).getIntValue("attentionType"));
        assertEquals(page.getString(R.string.already_follow), follow.getText().toString());
    }

    @Test
    public void aNodeLinkOpensTheArtistOrTheVenuePageByItsTypeAndNothingForOthers() {
        Intent figure = open("allfuturelocal://app/nodeDetail?nodeId=502&nodeType=figure");
        assertEquals(AvatarSingleNodeActivity.class.getName(), figure.getComponent().getClassName());
        assertEquals(502L, figure.getLongExtra("intent_param_2", -1));
        Intent site = open("allfuturelocal://app/nodeDetail?nodeId=801&nodeType=site");
        assertEquals(NoAvatarSingleNodeActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("site", site.getStringExtra("intent_param_1"));

        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/nodeDetail?nodeId=9&nodeType=show", true, SchemeHandler.FROM_OTHERS));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The circles' and channels' tag pages and the celebrities' artist pages show their records (community.json, mine.json, home.json). */
    @Test
    public void aCircleAChannelAndACelebrityOpenWithTheirNames() throws Exception {
        for (String[] tag : new String[][] {{"tagDetail?tagId=301&switch=circle", "Live music"}, {"tagDetail?tagId=7503", "Exhibitions"}}) {
            ChannelNodeActivity page = Robolectric.buildActivity(ChannelNodeActivity.class, open("allfuturelocal://app/" + tag[0])).setup().get();
            XTabLayout tabs = page.findViewById(R.id.tab_indicator);
            MainLooper.await(() -> tabs.getTabCount() > 0);
            assertEquals(tag[1], ((TopbarLayout) page.findViewById(R.id.topbar)).getTv_mainTitle().getText().toString());
            assertEquals(2, tabs.getTabCount()); // activities, circle
        }
        AvatarSingleNodeActivity page = Robolectric.buildActivity(AvatarSingleNodeActivity.class, open("allfuturelocal://app/stardetail?id=904")).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        MainLooper.await(() -> "Sato Yui".contentEquals(name.getText()));
        assertEquals("Sato Yui", name.getText().toString());
        assertEquals("Pianist", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
    }

    private static String titles(NodeFeedFragment feed) {
        StringBuilder titles = new StringBuilder();
        for (Object row : feed.getAdapter().getData()) {
            Object item = ((TemplateFeedWrapper<?>) row).getItem();
            if (item instanceof FeedItem) {
                titles.append(((FeedItem) item).getTitle()).append(';');
            }
        }
        return titles.toString();
    }
}
