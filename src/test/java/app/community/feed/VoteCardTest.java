package app.community.feed;

import static app.community.feed.CommunityFeedFragmentTest.open;
import static app.community.feed.CommunityFeedFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.calendar.reminder.DateUtils;
import app.social.feed.model.SocialFeedInfo;
import backend.BackendRule;
import backend.MainLooper;

/** A vote card: the countdown, poll an option, then the results. */
@RunWith(RobolectricTestRunner.class)
public class VoteCardTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        CommunityFeedFragmentTest.signOut();
    }

    /** A finger's tap on row position of list (the lists take taps through a gesture detector). */
    static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pollAnOptionThenTheCardShowsTheResults() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");
        RecyclerView list = feed.requireView().findViewById(R.id.rv_feed);
        View card = list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(((TextView) card.findViewById(R.id.tv_days_to_over)).getText().toString().matches("Ends in \\d+天"));

        tap(card.findViewById(R.id.rv_vote_list), 0);
        card.findViewById(R.id.tv_voteButton).performClick();
        waitFor(() -> ((SocialFeedInfo) feed.items.get(3)).getVoteInfo().isHasParticipated());

        assertEquals(7, backend.get().find("socialPosts", "id", 5007).getJSONObject("voteInfo")
                .getJSONArray("options").getJSONObject(0).getIntValue("headcount"));
        CommunityFeedFragmentTest.layout(list);
        card = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Voted", ((TextView) card.findViewById(R.id.tv_voteButton)).getText().toString());
        RecyclerView options = card.findViewById(R.id.rv_vote_list);
        assertEquals("63%", ((TextView) options.getChildAt(0).findViewById(R.id.tv_agreeCount)).getText().toString());
        assertEquals("37%", ((TextView) options.getChildAt(1).findViewById(R.id.tv_agreeCount)).getText().toString());
    }

    @Test
    public void whenTheCountdownRunsOutTheVoteCloses() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        String inThreeSeconds = DateUtils.fullSdf.format(new Date(System.currentTimeMillis() + 3000));
        backend.get().find("socialPosts", "id", 5007).getJSONObject("voteInfo").put("endTime", inThreeSeconds);
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");
        SocialFeedInfo vote = (SocialFeedInfo) feed.items.get(3);

        MainLooper.await(() -> vote.getVoteInfo().getBetStatus() == 2);
        RecyclerView list = feed.requireView().findViewById(R.id.rv_feed);
        CommunityFeedFragmentTest.layout(list);
        View card = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Ended", ((TextView) card.findViewById(R.id.tv_days_to_over)).getText().toString());
        tap(card.findViewById(R.id.rv_vote_list), 0);
        assertFalse(vote.getVoteInfo().getOptions().get(0).isSelectOption());
    }
}
