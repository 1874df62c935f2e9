/*
 * Applies each TaskCenter update to MineFragment: it sets the coin amount, the sign-in text and
 * the task red dot, and stores the money as coinsPending. It also reports a "myself"/"coinshow"
 * event on every update, so each change to the observed data counts as a show.
 */
package app.mine;

import android.view.View;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.R$id;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.util3.Utils;
import app.page.Analytics;
import app.page.JsonPair;
import app.user.bean.TaskCenter;
import app.user.bean.TaskItem;
import app.util.ResourceUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class MoneyObserver<T> implements Observer {
  /**
   * The fragment whose cached views and fields each update writes to.
   */
  public final MineFragment fragment$inlined;

  public MoneyObserver(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  @Override
  public void onChanged(Object o) {
    TaskCenter it = (TaskCenter) o;
    MineFragment mineFragment = this.fragment$inlined;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    MineFragment.updateGold(mineFragment, it.getMoney());
    Intrinsics.checkNotNullParameter(new JsonPair[0], "params");
    if (!("myself".length() == 0)) {
      Analysis analysis = Utils.createAnalysis("myself", "coinshow");
      Analytics.INSTANCE.report(analysis);
    }
    // Sign-in state 1 marks the fragment signed in and shows the "tomorrow" reward text. Any other
    // state shows the plain reward text. Both are formatted with signInMoney.
    if (it.getSignInState() == 1) {
      MineFragment.markSignedIn(this.fragment$inlined);
      TextView tv_sign_in_text = (TextView) this.fragment$inlined._$_findCachedViewById(R$id.tv_sign_in_text);
      Intrinsics.checkNotNullExpressionValue(tv_sign_in_text, "tv_sign_in_text");
      tv_sign_in_text.setText(ResourceUtils.getFormattedString(R.string.all_future_sign_in_reward_tomorrow, Integer.valueOf(it.getSignInMoney())));
    } else {
      TextView tv_sign_in_text2 = (TextView) this.fragment$inlined._$_findCachedViewById(R$id.tv_sign_in_text);
      Intrinsics.checkNotNullExpressionValue(tv_sign_in_text2, "tv_sign_in_text");
      tv_sign_in_text2.setText(ResourceUtils.getFormattedString(R.string.all_future_sign_in_reward, Integer.valueOf(it.getSignInMoney())));
    }
    List<TaskItem> list = it.getTaskList();
    // The dot is hidden first and shown if any task has state 1. Example: states 0, 1, 0 leave it
    // visible. A null list leaves the dot unchanged.
    if (list != null) {
      View gold_red_dot = this.fragment$inlined._$_findCachedViewById(R$id.gold_red_dot);
      Intrinsics.checkNotNullExpressionValue(gold_red_dot, "gold_red_dot");
      gold_red_dot.setVisibility(View.GONE);
      for (TaskItem taskDetail : list) {
        Intrinsics.checkNotNullExpressionValue(taskDetail, "taskDetail");
        if (taskDetail.getState() == 1) {
          View gold_red_dot2 = this.fragment$inlined._$_findCachedViewById(R$id.gold_red_dot);
          Intrinsics.checkNotNullExpressionValue(gold_red_dot2, "gold_red_dot");
          gold_red_dot2.setVisibility(View.VISIBLE);
        }
      }
    }
    // Written after the views, so coinsPending matches the amount just shown.
    this.fragment$inlined.coinsPending = it.getMoney();
  }
}
