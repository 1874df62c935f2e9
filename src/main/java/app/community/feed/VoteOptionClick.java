/*
 * Handles a tap on a vote option in a feed card, given the card's SocialFeedInfo and the chosen
 * option index. It builds a VoteSelection from the item id and that option's id, then launches the
 * vote request in the GuessVoteViewModel's viewModelScope. The launch returns at once, so the
 * analytics click event is reported without waiting for the request to finish. The event carries
 * the page name, the vote id and the option id.
 */
package app.community.feed;

import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.GuessOption;
import app.allfuture.common.paging.VoteSelection;
import app.community.viewmodel.GuessVoteViewModel;
import app.community.viewmodel.VoteLoadCoroutine;
import app.page.Analytics;
import app.page.JsonPair;
import app.social.feed.model.SocialFeedInfo;

import java.util.Map;

import androidx.lifecycle.ViewModelKt;
import app.util3.Utils;
import com.alibaba.fastjson.JSONObject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VoteOptionClick extends Lambda<Unit> implements Function2<SocialFeedInfo, Integer, Unit> {
  public final CommunityFeedFragment fragment;

  public VoteOptionClick(CommunityFeedFragment fragment) {
    // The 2 passed to super is the arity of this two-argument function.
    super(2);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(SocialFeedInfo rawItem, Integer rawIndex) {
    SocialFeedInfo item = (SocialFeedInfo) rawItem;
    int index = ((Number) rawIndex).intValue();
    GuessVoteViewModel viewModel = CommunityFeedFragment.topicViewModelOf(this.fragment);
    VoteSelection request = new VoteSelection();
    request.setVoteId(item.getId());
    VoteInfo voteInfo = item.getVoteInfo();
    // Requires non-null vote info and an index inside the options list; otherwise this throws
    // before any request is launched.
    request.setOptionId(((GuessOption) voteInfo.getOptions().get(index)).getId());
    // send the vote in the view model's coroutine scope
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new VoteLoadCoroutine(viewModel, request).invoke(continuation));
    // The position key holds the page name, not a list position.
    JsonPair[] params = new JsonPair[3];
    String pageName = this.fragment.getPageName();
    params[0] = new JsonPair("position", pageName);
    String voteId = String.valueOf(item.getId());
    params[1] = new JsonPair("voteID", voteId);
    VoteInfo choiceVoteInfo = item.getVoteInfo();
    String choiceId = String.valueOf(((GuessOption) choiceVoteInfo.getOptions().get(index)).getId());
    params[2] = new JsonPair("choiceID", choiceId);
    String eventName = "vote";
    if (eventName.length() != 0) {
      Analysis analysis = Utils.createAnalysis(eventName, "click");
      JSONObject paramMap = new JSONObject();
      // Each pair is written into a fastjson JSONObject, which is a Map; a repeated key would
      // overwrite the earlier value.
      for (JsonPair pair : params) {
        ((Map) paramMap).put(pair.key, pair.value);
      }
      analysis.setParam(paramMap);
      Analytics.instance.report(analysis);
    }
    return Unit.INSTANCE;
  }
}
