/*
 * Handles a follow-button click on a recommended tag in the empty follow-tab view, where
 * FeedPageObserver installs it. A follow takes effect at once: a follow click event is reported
 * and the button switches to followed. An unfollow first reports click and dialog-show events,
 * then opens a confirm dialog whose outcome UnfollowDialogListener handles. Either way, the tag
 * and the button's state at that moment are then passed to the home view model's saveFollow.
 */
package app.home.feed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import app.allfuture.common.paging.RecommendTag;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * This is a Kotlin lambda of arity 2, hence super(2); invoke casts its two Object arguments to the
 * tag and the button and returns Unit.
 */
public final class FollowToggleHandler extends Lambda implements Function2 {

    public final HomeFeedFragment fragment;

    public FollowToggleHandler(HomeFeedFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object recommendTag, Object followButton) {
        RecommendTag tag = (RecommendTag) recommendTag;
        FollowButton btn = (FollowButton) followButton;
        // The button's current state picks the path: a followed button means the tap asks to
        // unfollow.
        if (btn.isFollow()) {
            // Every event in this class carries the same two fields: from, built as "home_" plus
            // the channel name (for example "home_follow_tab"), and tagId from appendId.
            JsonPair[] jsonPairs = {
                            new JsonPair("from", Utils.newStringBuilder("home_").append(fragment.getChannel2().getName()).toString()),
                            new JsonPair("tagId", Utils.appendId(tag, Utils.newStringBuilder("")))
                    };
            if (!("unfollow".length() == 0)) {
                Analysis analysis = Utils.createAnalysis("unfollow", "btnclick");
                    com.alibaba.fastjson.JSONObject paramsMap = new com.alibaba.fastjson.JSONObject();
                    for (int i = 0; i < 2; i++) {
                        JsonPair jsonPair = jsonPairs[i];
                        {
                            paramsMap.put(jsonPair.key, jsonPair.value);
                        }
                    }
                    {
                        analysis.setParam(paramsMap);
                    }
                    Analytics.AnalysisReporter.report(analysis);
            }
            // The pairs are built again, with the same values, for the dialog-show event.
            JsonPair[] unfollowParams = {
                            new JsonPair("from", Utils.newStringBuilder("home_").append(fragment.getChannel2().getName()).toString()),
                            new JsonPair("tagId", Utils.appendId(tag, Utils.newStringBuilder("")))
                    };
            if (!("dlg_unfollowconfirm".length() == 0)) {
                Analysis analysis = Utils.createAnalysis("dlg_unfollowconfirm", "show");
                    com.alibaba.fastjson.JSONObject paramsMap = new com.alibaba.fastjson.JSONObject();
                    for (int i = 0; i < 2; i++) {
                        JsonPair jsonPair = unfollowParams[i];
                        {
                            paramsMap.put(jsonPair.key, jsonPair.value);
                        }
                    }
                    {
                        analysis.setParam(paramsMap);
                    }
                    Analytics.AnalysisReporter.report(analysis);
            }
            String message = fragment.getString(R.string.all_future_unfollow_confirm);
            String cancelText = fragment.getString(R.string.cancel);
            String okText = fragment.getString(R.string.confirm);
            boolean finish = false;
            // The listener keeps the handler, tag and button so that the dialog's outcome can
            // report on and change this same button.
            UnfollowDialogListener listener = new UnfollowDialogListener(FollowToggleHandler.this, tag, btn);
            CommonDialogFragment dialog = new CommonDialogFragment();
            // The numbered keys carry, in order, the message, a null second value, the cancel and
            // confirm labels, and a false flag; CommonDialogFragment defines what each means.
            Bundle bundle = Utils.newBundle("intent_param_1", message, "intent_param_2", null);
            bundle.putString("intent_param_3", cancelText);
            bundle.putString("intent_param_4", okText);
            bundle.putBoolean("intent_param_5", finish);
            dialog.setArguments(bundle);
            dialog.dialogListener = listener;
            FragmentActivity requireActivity = fragment.requireActivity();
            // The dialog is shown through the activity's fragment manager with an empty tag; the
            // button itself is not changed on this path.
            dialog.showDialog(requireActivity.getSupportFragmentManager(), "");
        } else {
            JsonPair[] params = new JsonPair[2];
            params[0] = new JsonPair("from", Utils.newStringBuilder("home_").append(fragment.getChannel2().getName()).toString());
            params[1] = new JsonPair("tagId", Utils.appendId(tag, Utils.newStringBuilder("")));
            if (!("follow".length() == 0)) {
                Analysis analysis = Utils.createAnalysis("follow", "btnclick");
                com.alibaba.fastjson.JSONObject paramsMap = new com.alibaba.fastjson.JSONObject();
                for (int i = 0; i < 2; i++) {
                    JsonPair jsonPair = params[i];
                    paramsMap.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(paramsMap);
                Analytics.AnalysisReporter.report(analysis);
            }
            // The follow takes effect immediately, with no confirmation step.
            btn.setFollow(true);
        }
        // Both paths end here, saving the state the button has at this point; on the unfollow path
        // it changes only later, when UnfollowDialogListener handles a confirm.
        HomeFeedFragment.getHomeViewModel(fragment).saveFollow(tag, btn.isFollow());
        return Unit.INSTANCE;
    }
}
