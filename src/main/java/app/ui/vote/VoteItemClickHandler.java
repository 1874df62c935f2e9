/*
 * Handles a tap on vote option idx of a VoteListView. If the vote has more options, it opens the
 * feed item's action link instead. Otherwise it acts only while bet status is 1 and the end time
 * is in the future: a logged-out user is sent to login. A logged-in user who has not voted gets
 * the tapped option marked and the rest cleared, the select listener notified and the list
 * redrawn. In every other case the tap does nothing.
 */
package app.ui.vote;

import android.app.Activity;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.community.widget.vote.VoteListView;
import com.brimemex.future.marble.moudle.allFuture.login.WanMeiLoginActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.allfuture.common.paging.GuessOption;
import app.lifecycle.ActivityStack;
import app.mine.UserManager;
import app.social.feed.model.SocialFeedInfo;

import app.collection.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VoteItemClickHandler extends Lambda<Unit> implements Function2<Integer, View, Unit> {
    public final VoteListView voteListView;

    public VoteItemClickHandler(VoteListView voteListView) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.voteListView = voteListView;
    }

    @Override
    public Unit invoke(Integer idx, View view) {
        int currentIdx = idx.intValue();
        // The view argument is only checked for null.
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        if (VoteListView.requireVoteInfo(this.voteListView).isHasMoreOption()) {
            SchemeHandler schemeHandler = SchemeHandler.getInstance();
            SocialFeedInfo item = this.voteListView.item;
            if (item == null) {
                // item must be set before any tap; if it is null this throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
            schemeHandler.handleLink(item.getAction(), true, SchemeHandler.FROM_OTHERS);
        } else if (VoteListView.requireVoteInfo(this.voteListView).getBetStatus() == 1 && VoteListView.requireVoteInfo(voteListView).getEndTimeLong() > System.currentTimeMillis()) {
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            ActivityStack activityStack;
            Activity activity;
            if (!userManager.isLoggedIn()) {
                activityStack = ActivityStack.getInstance();
                Intrinsics.checkNotNullExpressionValue(activityStack, "MyActivityManager.getInstance()");
                // Login opens from the activity on top of ActivityStack, which must not be null.
                activity = activityStack.getTopActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "MyActivityManager.getInstance().currentActivity");
                WanMeiLoginActivity.Companion.start(activity);
            } else if (!VoteListView.requireVoteInfo(voteListView).isHasParticipated()) {
                Iterable<GuessOption> options = VoteListView.requireVoteInfo(voteListView).getOptions();
                Intrinsics.checkNotNullExpressionValue(options, "voteInfo.options");
                int i = 0;
                for (GuessOption guessOption : options) {
                    // Positions count from 0 in option order; a negative value means the count
                    // overflowed. For example, a tap at idx 2 over three options marks only the
                    // third.
                    int position = i++;
                    if (position < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }

                    Intrinsics.checkNotNullExpressionValue(guessOption, "guessOption");
                    guessOption.setSelectOption(position == currentIdx);
                }

                // The select listener may be unset and is then skipped.
                Function1<Integer, Unit> callback = voteListView.getOnSelectListener();
                if (callback != null) {
                    callback.invoke(currentIdx);
                }

                // Several rows can change selection at once, so the whole list is redrawn.
                voteListView.optionsAdapter.notifyDataSetChanged();
            }
        }

        return Unit.INSTANCE;
    }
}
