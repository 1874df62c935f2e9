/*
 * Reacts to each save result from the view model. true reloads the user through loadUserInfo, and
 * false shows a centered status toast with the failure message. A null value throws a
 * NullPointerException when unboxed.
 */
package app.allfuture.mine.rename;

import android.view.Gravity;

import com.gartanex.future.marble.R;

import app.util4.AppUtils2;
import app.mine.task.UserInfoViewModel;
import app.toast.ToastType;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class SaveResultObserver<T> implements Observer {
    public final InformationEditFragment fragment;

    @Override
    public void onChanged(Object value) {
        Boolean saved = (Boolean) value;
        boolean success = saved;
        if (success == true) {
            UserInfoViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            viewModel.loadUserInfo(null);
        } else {
            AppUtils2.showStatusToast(ToastType.TICK, this.fragment.getString(R.string.user_modifyFailed), Gravity.CENTER);
        }

    }

    public SaveResultObserver(InformationEditFragment fragment) {
        this.fragment = fragment;
    }
}
