/*
 * Reacts to a task reward result on GoldFragment. It toasts the gained amount, shows the new
 * balance in tv_gold and writes that balance as coins into the saved user info. It then reloads
 * the task list and restarts the gold record list from page 1.
 */
package app.account.bind;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import app.mine.UserManager;
import app.mine.task.GoldViewModel;
import app.user.bean.TaskRewardResult;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

public final class GoldRewardObserver<T> implements Observer {
    public final GoldFragment fragment;

    public GoldRewardObserver(GoldFragment goldFragment) {
        this.fragment = goldFragment;
    }

    @Override
    public final void onChanged(Object result) {
        TaskRewardResult taskRewardResult = (TaskRewardResult) result;
        Object[] objArr = new Object[1];
        Intrinsics.checkNotNullExpressionValue(taskRewardResult, "it");
        objArr[0] = taskRewardResult.getChange();
        AppUtils2.showCustomToast(ResourceUtils.getFormattedString(R.string.all_future_gold_reward, objArr));
        TextView textView = (TextView) this.fragment._$_findCachedViewById(com.gartanex.future.marble.R.id.tv_gold);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_gold");
        textView.setText(String.valueOf(taskRewardResult.getMoney()));
        UserManager instance = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "UserManager.getInstance()");
        UserInfo userInfo = instance.getUserInfo();
        // With no stored user, the coin update is skipped, but the UI update and the reload still
        // run.
        if (userInfo != null) {
            userInfo.setCoins(taskRewardResult.getMoney());
            UserManager.getInstance().saveUserInfo(userInfo);
        }
        GoldViewModel vm = this.fragment.viewModel;
        if (vm != null) {
            vm.getTaskList();
            // The adapter is cleared and pageIndex reset before loadTasks because GoldPageObserver
            // appends each page to what is already shown.
            this.fragment.goldAdapter.setNewData(null);
            this.fragment.pageIndex = 1;
            this.fragment.loadTasks();
            return;
        }
        // A null viewModel makes Kotlin's helper throw UninitializedPropertyAccessException. By
        // then the toast and the tv_gold update have already happened, but the reload does not.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
