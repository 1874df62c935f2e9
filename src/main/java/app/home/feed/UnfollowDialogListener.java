/*
 * Receives the outcome of the unfollow confirm dialog that FollowToggleHandler opens for one tag
 * and its button. Cancel and confirm each report a dlg_unfollowconfirm event, cancelclick or
 * okclick, carrying the same from and tagId fields the handler uses. Only confirm switches the
 * button to unfollowed. Dismissal hands this listener to CommonDialogConfigurator.configure.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;

import allfuture.profile.dialog.CommonDialogConfigurator;
import app.allfuture.common.paging.RecommendTag;
import app.page.Analytics;
import app.page.JsonPair;
import app.util3.Utils;

public final class UnfollowDialogListener implements CommonDialogFragment.CommonDialogListener {

    public final FollowToggleHandler handler;
    public final RecommendTag tag;
    public final FollowButton btn;

    public UnfollowDialogListener(FollowToggleHandler handler, RecommendTag tag, FollowButton btn) {
        this.handler = handler;
        this.tag = tag;
        this.btn = btn;
    }

    @Override
    public void onCancel() {
        JsonPair[] params = new JsonPair[2];
        // The channel name is read through the handler's fragment when the button is tapped,
        // giving for example "home_follow_tab".
        params[0] = new JsonPair("from", Utils.newStringBuilder("home_").append(handler.fragment.getChannel2().getName()).toString());
        params[1] = new JsonPair("tagId", Utils.appendId(tag, Utils.newStringBuilder("")));
        if (!("dlg_unfollowconfirm".length() == 0)) {
            Analysis analysis = Utils.createAnalysis("dlg_unfollowconfirm", "cancelclick");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramsMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair jsonPair : params) {
                    paramsMap.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(paramsMap);
            }
            Analytics.AnalysisReporter.report(analysis);
        }
    }

    @Override
    public void onConfirm() {
        JsonPair[] params = new JsonPair[2];
        params[0] = new JsonPair("from", Utils.newStringBuilder("home_").append(handler.fragment.getChannel2().getName()).toString());
        params[1] = new JsonPair("tagId", Utils.appendId(tag, Utils.newStringBuilder("")));
        if (!("dlg_unfollowconfirm".length() == 0)) {
            // This event differs from the cancel event only in its action name, okclick.
            Analysis analysis = Utils.createAnalysis("dlg_unfollowconfirm", "okclick");
            if (params.length != 0) {
                com.alibaba.fastjson.JSONObject paramsMap = new com.alibaba.fastjson.JSONObject();
                for (JsonPair jsonPair : params) {
                    paramsMap.put(jsonPair.key, jsonPair.value);
                }
                analysis.setParam(paramsMap);
            }
            Analytics.AnalysisReporter.report(analysis);
        }
        // Only the button is switched here; this class makes no view model call.
        btn.setFollow(false);
    }

    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
