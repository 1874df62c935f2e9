/*
 * View model that starts its work as coroutines in its own scope and hands each coroutine the view
 * model itself, so that outcomes can be posted to the public LiveData holders below for observers.
 * Each call returns at once, without waiting for its coroutine.
 */
package app.community.viewmodel;

import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;

import androidx.lifecycle.MutableLiveData;

import app.allfuture.common.paging.GuessBet;
import app.allfuture.common.paging.VoteSelection;
import app.allfuture.network.api.ApiRepository;
import app.base.fragment.ScopedViewModel;
import app.social.feed.model.BetResult;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class GuessVoteViewModel extends ScopedViewModel {
	public final ViewState holder = new ViewState();
	public final MutableLiveData<Pair<GuessBet, BetResult>> pageResult = new MutableLiveData();
	/**
	 * Holds a vote selection paired with the VoteInfo that belongs to it.
	 */
	public final MutableLiveData<Pair<VoteSelection, VoteInfo>> voteResult = new MutableLiveData();
	public final MutableLiveData<List<Integer>> indexes = new MutableLiveData();
	public final MutableLiveData<String> message = new MutableLiveData();

	/** Places the bet; the answer comes in pageResult, a failure's text in message. */
	public final void loadGuess(GuessBet bet) {
		// The view model is passed as the CoroutineScope, so the job belongs to its scope; with
		// the empty context and default start, the job is scheduled at once.
		BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GuessLoadCoroutine(this, bet).invoke(continuation));
	}

	/** Asks for the coin amounts a bet can take; they come in indexes. */
	public final void loadVoteCoinList() {
		BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VoteCoinListLoadCoroutine(this).invoke(continuation));
	}

	/**
	 * Empty nested ApiRepository subclass, created once per view model and held in holder.
	 */
	public static final class ViewState extends ApiRepository {
	}
}
