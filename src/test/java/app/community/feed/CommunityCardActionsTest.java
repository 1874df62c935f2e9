package app.community.feed;

import static app.community.feed.CommunityFeedFragmentTest.open;
import static app.community.feed.CommunityFeedFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.community.widget.MultiImageView;
import com.brimemex.future.marble.moudle.allFuture.community.widget.cardfooter.CardFooterView;
import com.brimemex.future.marble.moudle.browseImage.BrowseImageActivity;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.share.SharePlatform;
import app.social.feed.model.SocialFeedInfo;
import backend.BackendRule;

/** A feed card's actions: open its link, like (signed in or not), share, open the comments. */
@RunWith(RobolectricTestRunner.class)
public class CommunityCardActionsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        CommunityFeedFragmentTest.signOut();
    }

    private static View card(CommunityFeedFragment feed, int position) {
        RecyclerView list = feed.requireView().findViewById(R.id.rv_feed);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tapOpensTheCardLinkAndCommentOpensItsThread() throws InterruptedException {
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");

        card(feed, 1).performClick();
        Intent detail = shadowOf(feed.requireActivity()).getNextStartedActivity();
        card(feed, 1).findViewById(R.id.bt_comment).performClick();
        Intent thread = shadowOf(feed.requireActivity()).getNextStartedActivity();

        assertTrue(detail.toUri(0), detail.toUri(0).contains("5001"));
        assertTrue(thread.toUri(0), thread.toUri(0).contains("5001"));
    }

    @Test
    public void tappingAPostsSecondPictureOpensTheViewerOnIt() throws InterruptedException {
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");
        int post = 0;
        while (!(feed.items.get(post) instanceof SocialFeedInfo) || ((SocialFeedInfo) feed.items.get(post)).getId() != 5002) {
            post++;
        }
        MultiImageView pictures = card(feed, post).findViewById(R.id.multiImageView);
        CommunityFeedFragmentTest.layout(pictures);

        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(feed.requireActivity()).getNextStartedActivity();
        BrowseImageActivity viewer = Robolectric.buildActivity(BrowseImageActivity.class, started).setup().get();
        assertEquals("2/3", viewer.tv_imageIndex.getText().toString());
        assertEquals(1, viewer.vp_bigImage.getCurrentItem());
    }

    @Test
    public void likeAsksForLoginWhenSignedOut() throws InterruptedException {
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");

        card(feed, 1).findViewById(R.id.bt_like).performClick();

        Intent next = shadowOf(feed.requireActivity()).getNextStartedActivity();
        assertEquals(WanMeiLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(((SocialFeedInfo) feed.items.get(1)).isLike());
    }

    @Test
    public void likeAndShareChangeTheCountsTheNextReadReturns() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");

        card(feed, 1).findViewById(R.id.bt_like).performClick();
        ((CardFooterView) card(feed, 1).findViewById(R.id.cardFooterView)).getShareListener().onSuccess(SharePlatform.values()[0]);
        waitFor(() -> backend.get().find("socialPosts", "id", 5001).getIntValue("transmitNum") == 2);
        assertEquals(4, backend.get().find("socialPosts", "id", 5001).getIntValue("likeNum"));

        CommunityFeedFragment again = open("api/m/future/social/recommend/v1/n/feed");
        SocialFeedInfo post = (SocialFeedInfo) again.items.get(1);
        assertTrue(post.isLike());
        assertEquals(4, post.getLikeNum());
        assertEquals(2, post.getTransmitNum());
        View likeButton = card(again, 1).findViewById(R.id.bt_like);
        assertEquals("4", ((TextView) likeButton.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aCardWithoutAPictureIsSharedToWeiboWithTheAppLogoAndCounted() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");

        // Post 5001 has no picture and its author no cover.
        card(feed, 1).findViewById(R.id.bt_share).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        CommunityFeedFragmentTest.layout(sheet.findViewById(R.id.container_share));
        ((RecyclerView) sheet.findViewById(R.id.container_share)).getChildAt(2).performClick();
        ShadowActivity screen = shadowOf(feed.requireActivity());
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sent = screen.getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", sent.intent.getPackage());
        screen.receiveResult(sent.intent, Activity.RESULT_OK, new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").putExtra("_weibo_resp_errcode", 0));

        waitFor(() -> backend.get().find("socialPosts", "id", 5001).getIntValue("transmitNum") == 2);
    }
}
