/*
 * Handles a sign-in reward result on MineFragment. It asks the gold view model for the task list
 * again, shows a toast for the first or a later day, and updates the coin amount. It also reports
 * a "myself"/"signinclick" event with the day number and coins earned, then marks the fragment
 * signed in. goldViewModel must be set before any result arrives.
 */
package app.mine;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis;

import app.util3.Utils;
import app.mine.task.GoldViewModel;
import app.page.Analytics;
import app.page.JsonPair;
import app.user.bean.RewardResult;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class SignInObserver<T> implements Observer {
  public final MineFragment fragment$inlined;

  public SignInObserver(MineFragment fragment) {
    this.fragment$inlined = fragment;
  }

  @Override
  public void onChanged(Object o) {
    RewardResult it = (RewardResult) o;
    GoldViewModel goldViewModel = this.fragment$inlined.goldViewModel;
    // If it is still null, nothing is shown or reported and an uninitialized-property exception is
    // thrown instead.
    if (goldViewModel != null) {
      // The returned value is not used here.
      goldViewModel.getTaskList();
      Intrinsics.checkNotNullExpressionValue(it, "it");
      // The first day's toast has only the coins earned. Later days also include the day count.
      // Example: signInTimes 3 and change 20 use the "continue" text with 3 and 20.
      if (it.getSignInTimes() == 1) {
        AppUtils2.showCustomToast(ResourceUtils.getFormattedString(R.string.all_future_sign_in_reward_first, it.getChange()));
      } else {
        AppUtils2.showCustomToast(ResourceUtils.getFormattedString(R.string.all_future_sign_in_reward_continue, it.getSignInTimes(), it.getChange()));
      }
      MineFragment.updateGold(this.fragment$inlined, it.getMoney());
      // Both values are sent as strings under daynum and getcoinnum in the event's JSON
      // parameters.
      JsonPair[] jsonPairs$iv$iv = {new JsonPair("daynum", String.valueOf(it.getSignInTimes())), new JsonPair("getcoinnum", String.valueOf(it.getChange()))};
      Intrinsics.checkNotNullParameter(jsonPairs$iv$iv, "params");
      if (!("myself".length() == 0)) {
        Analysis createAnalysis = Utils.createAnalysis("myself", "signinclick");
        com.alibaba.fastjson.JSONObject paramMap$iv$iv = new com.alibaba.fastjson.JSONObject();
        for (JsonPair pair$iv$iv : jsonPairs$iv$iv) {
          ((Map) paramMap$iv$iv).put(pair$iv$iv.key, pair$iv$iv.value);
        }
        createAnalysis.setParam(paramMap$iv$iv);
        Analytics.INSTANCE.report(createAnalysis);
      }
      MineFragment.markSignedIn(this.fragment$inlined);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("goldViewModel");
    throw null;
  }
}
