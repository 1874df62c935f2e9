package app.community.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static backend.MainLooper.await;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.allfuture.common.paging.GuessBet;
import app.allfuture.common.paging.VoteSelection;
import app.mine.UserManager;
import app.social.feed.model.BetResult;
import backend.BackendRule;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Vote polls and guess bets as the vote card and the bet popup send them. */
@RunWith(RobolectricTestRunner.class)
public class GuessVoteViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    private static GuessVoteViewModel viewModel() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        return new ViewModelProvider(activity).get(GuessVoteViewModel.class);
    }

    /** What VoteOptionClick does when an option of a vote card is tapped. */
    private static void poll(GuessVoteViewModel viewModel, long voteId, long optionId) {
        VoteSelection selection = new VoteSelection();
        selection.voteId = voteId;
        selection.optionId = optionId;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new VoteLoadCoroutine(viewModel, selection).invoke(continuation));
    }

    private static GuessBet bet(long optionId, int coins) {
        GuessBet bet = new GuessBet();
        bet.guessId = 5008;
        bet.guessOptionId = optionId;
        bet.betAmount = coins;
        return bet;
    }

    @Test
    public void aPollCountsOnceAndASecondIsRefused() throws InterruptedException {
        backend.signIn(1001);
        GuessVoteViewModel viewModel = viewModel();

        poll(viewModel, 5007, 71);
        await(() -> viewModel.voteResult.getValue() != null);
        Pair<VoteSelection, VoteInfo> result = viewModel.voteResult.getValue();
        assertEquals(5007, result.getFirst().voteId);
        assertEquals(11, result.getSecond().headcount);
        assertEquals(7, result.getSecond().options.get(0).headcount);
        assertTrue(result.getSecond().hasParticipated);

        poll(viewModel, 5007, 72);
        await(() -> viewModel.message.getValue() != null);
        assertSame(result, viewModel.voteResult.getValue());
        assertEquals(11, backend.get().find("socialPosts", "id", 5007).getJSONObject("voteInfo").getIntValue("headcount"));
    }

    @Test
    public void aBetPaysFromTheBalanceAndOneBeyondItDoesNotTake() throws InterruptedException {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.id = 1001;
        user.coins = 120;
        UserManager.getInstance().saveUserInfo(user);
        GuessVoteViewModel viewModel = viewModel();

        viewModel.loadGuess(bet(81, 100));
        await(() -> viewModel.pageResult.getValue() != null);
        BetResult paid = viewModel.pageResult.getValue().getSecond();
        assertTrue(paid.success);
        assertEquals(20, paid.coinCount);
        assertEquals(20, UserManager.getInstance().getUserInfo().coins);
        assertEquals(1100, paid.socialFeedInfoVO.voteInfo.amount);

        viewModel.pageResult.setValue(null);
        backend.signIn(1003);
        viewModel.loadGuess(bet(82, 50));
        await(() -> viewModel.pageResult.getValue() != null);
        assertFalse(viewModel.pageResult.getValue().getSecond().success);
        assertEquals(5, backend.get().find("users", "id", 1003).getLongValue("coins"));
        assertEquals(20, UserManager.getInstance().getUserInfo().coins);
    }
}
