/*
 * Dispatches clicks from the gold page's views by an action code fixed at construction: 0 goes
 * back, 1 retries loading after a network error, and 2 to 5 handle the four task rows. For each
 * task row, the button's selected state picks the branch. If it is selected, a reward is offered,
 * so the listener asks the fragment to take the reward for that row's task id and logs a receive
 * event with the row's title and reward text. Otherwise it starts the task and logs a start event.
 * All work goes through static helpers and views of the GoldFragment held in fragment.
 */
package app.account.bind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;
import com.brimemex.future.marble.moudle.allFuture.mine.information.EditActivity;
import com.zalrotro.fragmentation.SupportActivity;

import app.city.location.CityState;
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.page.Analytics;
import app.page.JsonPair;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per clickable view; initView creates six, with codes 0 to 5.
 */
public final class GoldClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as Object and cast to GoldFragment on every use, so any other object fails with
     * ClassCastException on the first click.
     */
    public final Object fragment;

    public GoldClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            GoldFragment.getHostActivity((GoldFragment) this.fragment).onBackPressed();
            // Logs a returnclick event on the coin page with no extra parameters; the page-name
            // literal is non-empty, so the report is sent.
            Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
            if (!("coin".length() == 0)) {
                Analysis create = Analytics.create();
                create.setPageName("coin");
                create.setActionType("returnclick");
                Analytics.reporter.report(create);
            }
        } else if (i == 1) {
            // Retry path: the list is shown again and the error layout hidden before reloading.
            // pageIndex is not reset, so the same page is requested again.
            RecyclerView recyclerView = (RecyclerView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.rv_gold);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_gold");
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.net_error);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "net_error");
            linearLayout.setVisibility(View.GONE);
            ((GoldFragment) this.fragment).loadTasks();
        } else if (i == 2) {
            TextView button = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.wechat_btn);
            Intrinsics.checkNotNullExpressionValue(button, "wechat_btn");
            // Selected is set by showTakeButton when the task's state is 1, meaning the reward can
            // be taken.
            if (button.isSelected()) {
                // The WeChat row maps to task id 4, matching the ids used in showTaskCenter.
                GoldFragment.reportTaskAction((GoldFragment) this.fragment, 4);
                GoldFragment goldFragment = (GoldFragment) this.fragment;
                TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_wechat);
                Intrinsics.checkNotNullExpressionValue(titleView, "tv_wechat");
                String taskName = titleView.getText().toString();
                TextView rewardView = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.tv_wechat_reward);
                Intrinsics.checkNotNullExpressionValue(rewardView, "tv_wechat_reward");
                GoldFragment.reportReceiveClick(goldFragment, taskName, rewardView.getText().toString());
                return;
            }
            // Not yet claimable: start the binding flow, then log the start with the row's current
            // title.
            GoldFragment.bindWeChat((GoldFragment) this.fragment);
            GoldFragment goldFragment = (GoldFragment) this.fragment;
            TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_wechat);
            Intrinsics.checkNotNullExpressionValue(titleView, "tv_wechat");
            GoldFragment.reportStartTask(goldFragment, titleView.getText().toString());
        } else if (i == 3) {
            TextView button = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.remind_btn);
            Intrinsics.checkNotNullExpressionValue(button, "remind_btn");
            if (button.isSelected()) {
                // The remind row maps to task id 1.
                GoldFragment.reportTaskAction((GoldFragment) this.fragment, 1);
                GoldFragment goldFragment = (GoldFragment) this.fragment;
                TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_remind);
                Intrinsics.checkNotNullExpressionValue(titleView, "tv_remind");
                String taskName = titleView.getText().toString();
                TextView rewardView = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.tv_remind_reward);
                Intrinsics.checkNotNullExpressionValue(rewardView, "tv_remind_reward");
                GoldFragment.reportReceiveClick(goldFragment, taskName, rewardView.getText().toString());
                return;
            }
            // Starting the remind task returns to the home tab. The main activity is read from a
            // static on CityState and must be set, otherwise checkNotNull throws.
            CityState cityState = CityState.EMPTY;
            SupportActivity mainActivity = CityState.mainActivity;
            Intrinsics.checkNotNull(mainActivity);
            MainTabFragment findFragment = mainActivity.findFragment(MainTabFragment.class);
            // Switch back to the home tab before leaving this page
            if (findFragment.getCurrentTab() != 0) {
                HomeFragment homeFragment = findFragment.homeFragment;
                if (homeFragment != null) {
                    findFragment.showHideFragment(homeFragment);
                    findFragment.selectTab(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("homeFragment");
                    throw null;
                }
            }
            ((GoldFragment) this.fragment)._mActivity.onBackPressed();
            GoldFragment goldFragment = (GoldFragment) this.fragment;
            TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_remind);
            Intrinsics.checkNotNullExpressionValue(titleView, "tv_remind");
            GoldFragment.reportStartTask(goldFragment, titleView.getText().toString());
        } else if (i == 4) {
            TextView button = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.avatar_btn);
            Intrinsics.checkNotNullExpressionValue(button, "avatar_btn");
            if (button.isSelected()) {
                // The avatar row maps to task id 2.
                GoldFragment.reportTaskAction((GoldFragment) this.fragment, 2);
                GoldFragment goldFragment = (GoldFragment) this.fragment;
                TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_avatar);
                Intrinsics.checkNotNullExpressionValue(titleView, "tv_avatar");
                String taskName = titleView.getText().toString();
                TextView rewardView = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.tv_avatar_reward);
                Intrinsics.checkNotNullExpressionValue(rewardView, "tv_avatar_reward");
                GoldFragment.reportReceiveClick(goldFragment, taskName, rewardView.getText().toString());
                return;
            }
            // The avatar and name tasks both open the same edit screen from the host activity.
            EditActivity.Companion companion = EditActivity.Companion;
            SupportActivity activity = ((GoldFragment) this.fragment)._mActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
            companion.start(activity);
            GoldFragment goldFragment = (GoldFragment) this.fragment;
            TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_avatar);
            Intrinsics.checkNotNullExpressionValue(titleView, "tv_avatar");
            GoldFragment.reportStartTask(goldFragment, titleView.getText().toString());
        } else if (i == 5) {
            TextView button = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.name_btn);
            Intrinsics.checkNotNullExpressionValue(button, "name_btn");
            if (button.isSelected()) {
                // The name row maps to task id 3.
                GoldFragment.reportTaskAction((GoldFragment) this.fragment, 3);
                GoldFragment goldFragment = (GoldFragment) this.fragment;
                TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_name);
                Intrinsics.checkNotNullExpressionValue(titleView, "tv_name");
                String taskName = titleView.getText().toString();
                TextView rewardView = (TextView) ((GoldFragment) this.fragment)._$_findCachedViewById(R.id.tv_name_reward);
                Intrinsics.checkNotNullExpressionValue(rewardView, "tv_name_reward");
                GoldFragment.reportReceiveClick(goldFragment, taskName, rewardView.getText().toString());
                return;
            }
            EditActivity.Companion companion = EditActivity.Companion;
            SupportActivity activity = ((GoldFragment) this.fragment)._mActivity;
            Intrinsics.checkNotNullExpressionValue(activity, "_mActivity");
            companion.start(activity);
            GoldFragment goldFragment = (GoldFragment) this.fragment;
            TextView titleView = (TextView) goldFragment._$_findCachedViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(titleView, "tv_name");
            GoldFragment.reportStartTask(goldFragment, titleView.getText().toString());
        } else {
            // Any action code outside 0 to 5 throws a NullPointerException here.
            throw null;
        }
    }
}
