package app.community.feed;

import static app.community.feed.CommunityFeedFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.community.circle.page.CircleRecommendPageFragment;
import app.future.guess.popup.CommunityGuessFragment;
import app.social.feed.model.FeedModel;
import app.social.feed.model.SocialFeedInfo;
import app.ui.share.BaseFragment;
import backend.BackendRule;
import backend.MainLooper;

/** The circle page and the guess tab of the community tab. */
@RunWith(RobolectricTestRunner.class)
public class CircleAndGuessTabsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        CommunityFeedFragmentTest.signOut();
    }

    private static void show(BaseFragment page) {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        activity.loadRootFragment(android.R.id.content, page);
    }

    private static List<Long> ids(CommunityFeedFragment feed) throws InterruptedException {
        waitFor(() -> !feed.items.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (FeedModel item : feed.items) {
            ids.add(((SocialFeedInfo) item).getId());
        }
        return ids;
    }

    @Test
    public void circlePageShowsTheCirclePosts() throws InterruptedException {
        CircleRecommendPageFragment page = new CircleRecommendPageFragment();
        show(page);

        assertEquals(List.of(5001L, 5002L, 5003L, 5004L, 5010L), ids(page.feedFragment));
    }

    /** User 1001's bet of 50 coins on the right answer of the closed guess 5009. */
    private void betOnTheClosedGuess() {
        JSONObject bet = new JSONObject();
        bet.put("key", "1001:5009");
        bet.put("optionId", 92);
        bet.put("amount", 50);
        backend.get().insert("guessBets", bet);
    }

    @Test
    public void guessTabShowsAllGuessesThenMyRecords() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        betOnTheClosedGuess();
        CommunityGuessFragment tab = new CommunityGuessFragment();
        show(tab);

        assertEquals(List.of(5008L, 5009L), ids(tab.allGuessFragment));
        assertTrue(tab.allGuessFragment.isVisible() && tab.recordFragment.isHidden());
        tab.requireView().findViewById(R.id.tv_guessRecord).performClick();
        assertEquals(List.of(5009L), ids(tab.recordFragment));
        assertTrue(tab.recordFragment.isVisible() && tab.allGuessFragment.isHidden());
        SocialFeedInfo mine = (SocialFeedInfo) tab.recordFragment.items.get(0);
        assertTrue(mine.getVoteInfo().isHasParticipated());
    }

    /** The title of a guess the user bet on: the participation icon over its first character, the status icon over the second. */
    @Test
    public void aGuessBetOnShowsItsTwoTitleIconsSideBySide() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        betOnTheClosedGuess();
        CommunityGuessFragment tab = new CommunityGuessFragment();
        show(tab);
        tab.requireView().findViewById(R.id.tv_guessRecord).performClick();
        assertEquals(List.of(5009L), ids(tab.recordFragment));
        RecyclerView list = tab.recordFragment.requireView().findViewById(R.id.rv_feed);
        CommunityFeedFragmentTest.layout(list);

        Spanned title = (Spanned) ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText();
        List<String> icons = new ArrayList<>();
        for (ImageSpan icon : title.getSpans(0, title.length(), ImageSpan.class)) {
            icons.add(title.getSpanStart(icon) + "-" + title.getSpanEnd(icon));
        }
        icons.sort(null);
        assertEquals(List.of("0-1", "1-2"), icons);
    }

    @Test
    public void emptyRecordsShowTheirNoticeAndAPullLoadsANewBet() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        CommunityGuessFragment tab = new CommunityGuessFragment();
        show(tab);
        tab.requireView().findViewById(R.id.tv_guessRecord).performClick();
        ViewGroup page = (ViewGroup) tab.recordFragment.requireView();
        MainLooper.await(() -> page.getChildAt(0) instanceof CustomRefreshLayout);
        CustomRefreshLayout notice = (CustomRefreshLayout) page.getChildAt(0);
        assertTrue(notice.isShown());

        betOnTheClosedGuess();
        notice.autoRefresh();
        MainLooper.await(() -> !tab.recordFragment.items.isEmpty());
        assertEquals(List.of(5009L), ids(tab.recordFragment));
    }
}
