/*
 * Handles the result of a bet placed from GuessPopupFragment, which arrives as a Pair of the
 * submitted GuessBet and the server's BetResult. On success it reports a "betclick" analytics
 * event and shows a centered toast with the predicted gain. It then sends the returned feed item
 * over EventBus and to the fragment's closeListener, and closes the popup with a back press. On
 * failure it shows a fixed toast and leaves the popup open.
 */
package app.future.guess.popup;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity;
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.allfuture.common.paging.GuessBet;
import app.lifecycle.ActivityStack;
import app.param.ParamMap;
import app.util3.Utils;
import app.page.Analytics;
import app.page.JsonPair;
import app.social.feed.model.BetResult;
import app.social.feed.model.SocialFeedInfo;
import app.util.ResourceUtils;
import app.util4.AppUtils2;
import app.util6.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import kotlin.Pair;

import java.util.Map;

import androidx.lifecycle.Observer;

public final class BetResultObserver implements Observer {
    public final GuessPopupFragment guessFragment;

    public BetResultObserver(GuessPopupFragment guessFragment) {
        this.guessFragment = guessFragment;
    }

    @Override
    public void onChanged(Object data) {
        Pair it = (Pair) data;
        if (((BetResult) it.getSecond()).isSuccess()) {
            GuessPopupFragment fragment = this.guessFragment;
            String pageName = fragment.pageName;
            JsonPair[] params = new JsonPair[]{new JsonPair("guessID", String.valueOf(fragment.getGuessData().getId())), new JsonPair("option", ((GuessBet) it.getFirst()).getGuessOptionSummary())};
            // When the fragment has no page name, only the analytics event is skipped; the toast,
            // broadcast and close steps still run.
            if (!(pageName == null || pageName.length() == 0)) {
                Analysis analysis = Utils.createAnalysis(pageName, "betclick");
                ParamMap paramMap = new ParamMap();

                // Copies each key/value pair into the ParamMap, here the guess id and the option
                // summary.
                for (int i = 0; i < params.length; ++i) {
                    JsonPair param = params[i];
                    ((Map) paramMap).put(param.key, param.value);
                }

                analysis.setParam(paramMap);

                Analytics.INSTANCE.report(analysis);
            }

            String title = ResourceUtils.getString(R.string.all_future_guess_bet_success);
            VoteInfo voteInfo = fragment.getGuessData().getVoteInfo();
            // The predicted gain comes from the vote info, the option index selected in the
            // fragment and the amount in the submitted bet. It does not use anything from the
            // server result.
            Object[] tipsArgs = new Object[]{fragment.calcPredictedGain(voteInfo, this.guessFragment.getSelectIndex(), ((GuessBet) it.getFirst()).getBetAmount())};
            String tips = ResourceUtils.getFormattedString(R.string.all_future_guess_bet_success_tips, tipsArgs);

            // Replace any toast still showing with a custom title/tips toast
            Toast previousToast = ToastHolder.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            // Both the Toast and its inflated layout use whichever activity is on top of
            // ActivityStack at this moment.
            FutureSupportActivity toastActivity = (FutureSupportActivity) ActivityStack.getInstance().getTopActivity();
            ToastHolder.currentToast = new Toast(toastActivity);
            FutureSupportActivity inflateActivity = (FutureSupportActivity) ActivityStack.getInstance().getTopActivity();
            View toastView = AppUtils2.inflateView(inflateActivity, R.layout.layout_all_future_title_toast);
            ToastHolder.currentToast.setView(toastView);
            ToastHolder.currentToast.setDuration(Toast.LENGTH_LONG);
            ToastHolder.currentToast.setGravity(Gravity.CENTER, 0, 0);
            ToastHolder.currentToast.show();
            TextView titleView = (TextView) toastView.findViewById(R$id.tv_title);
            titleView.setText(title);
            TextView tipsView = (TextView) toastView.findViewById(R$id.tv_tips);
            tipsView.setText(tips);
            // Forces the toast layout to 300 dp wide after it has been attached and shown.
            CommonUtils.setViewWidth(toastView, AppUtils2.dpToPx$default(300.0F, 0, null, 6));

            // The same SocialFeedInfo goes first to EventBus subscribers and then to the listener,
            // if one is set.
            EventBus.getDefault().post(((BetResult) it.getSecond()).getSocialFeedInfoVO());
            GuessFeedListener listener = this.guessFragment.closeListener;
            if (listener != null) {
                SocialFeedInfo feedInfo = ((BetResult) it.getSecond()).getSocialFeedInfoVO();
                listener.onFeedSelected(feedInfo);
            }

            // Closing comes last, so the listener runs while the popup is still attached.
            this.guessFragment._mActivity.onBackPressed();
        } else {
            // This path ignores any detail in BetResult and always shows the same message.
            AppUtils2.showToast("投注失败");
        }
    }
}
