package app.community.feed;

import static app.community.feed.CommunityFeedFragmentTest.open;
import static app.community.feed.CommunityFeedFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.h5.GuessSelectActivity;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.bind.GoldFragment;
import app.future.guess.popup.GuessPopupFragment;
import app.mine.UserManager;
import app.social.feed.model.SocialFeedInfo;
import backend.BackendRule;

/** Placing a bet: a guess card's option opens the bet popup; coins, balance, gain, confirm. */
@RunWith(RobolectricTestRunner.class)
public class GuessBetTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void signOut() {
        CommunityFeedFragmentTest.signOut();
    }

    /** Taps the first option of the guess card in the recommend feed; answers the popup it opens. */
    private static GuessPopupFragment openBetPopup(CommunityFeedFragment feed) throws InterruptedException {
        RecyclerView list = feed.requireView().findViewById(R.id.rv_feed);
        VoteCardTest.tap(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rv_guess_list), 0);
        Intent next = shadowOf(feed.requireActivity()).getNextStartedActivity();
        GuessSelectActivity host = Robolectric.buildActivity(GuessSelectActivity.class, next).setup().get();
        GuessPopupFragment popup = host.findFragment(GuessPopupFragment.class);
        waitFor(() -> "10".equals(popup.coinOptions.get(0)));
        CommunityFeedFragmentTest.layout(popup.requireView().findViewById(R.id.rv_coins));
        return popup;
    }

    private static String text(GuessPopupFragment popup, int id) {
        return ((TextView) popup.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void betTwentyCoinsAndTheCoinCentreShowsTheRest() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 120);
        CommunityFeedFragment feed = open("api/m/future/social/recommend/v1/n/feed");
        GuessPopupFragment popup = openBetPopup(feed);
        assertEquals("My pick: North Lights", text(popup, R.id.tv_myChoice));
        assertEquals("Balance 120", text(popup, R.id.tv_balance));

        VoteCardTest.tap(popup.requireView().findViewById(R.id.rv_coins), 1);
        // Pool 1000, 600 on the pick: 20 + 400 * 20 / 620.
        assertEquals("If right you win 32 coins", text(popup, R.id.tv_tips));
        assertEquals("Bet 20 coins", text(popup, R.id.tv_confirm));
        popup.requireView().findViewById(R.id.tv_confirm).performClick();

        waitFor(() -> popup.requireActivity().isFinishing());
        assertEquals(100, backend.get().find("users", "id", 1001).getIntValue("coins"));
        assertEquals(100, UserManager.getInstance().getUserInfo().getCoins());
        // The feed's guess card now shows the bet; its options no longer take one.
        assertTrue(((SocialFeedInfo) feed.items.get(4)).getVoteInfo().isHasParticipated());
        CommunityFeedFragmentTest.layout(feed.requireView().findViewById(R.id.rv_feed));
        VoteCardTest.tap(((RecyclerView) feed.requireView().findViewById(R.id.rv_feed)).findViewHolderForAdapterPosition(4)
                .itemView.findViewById(R.id.rv_guess_list), 1);
        assertEquals("You have already bet on this guess", ShadowToast.getTextOfLatestToast());
        GoldFragment gold = new GoldFragment();
        ((SupportActivity) feed.requireActivity()).start(gold);
        waitFor(() -> gold.getView() != null && "100".equals(((TextView) gold.getView().findViewById(R.id.tv_gold)).getText().toString()));
    }

    @Test
    public void tooFewCoinsShowsItsMessage() throws InterruptedException {
        CommunityFeedFragmentTest.signIn(backend, 5);
        GuessPopupFragment popup = openBetPopup(open("api/m/future/social/recommend/v1/n/feed"));

        assertEquals("Not enough coins", text(popup, R.id.tv_confirm));
        popup.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(backend.get().list("guessBets").isEmpty());
    }
}
