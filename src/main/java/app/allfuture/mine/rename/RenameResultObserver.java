/*
 * Finishes a rename on RenameFragment. The loading dialog is dismissed if present. Then true sets
 * fragment result 1 and leaves the screen, while false shows a fixed failure toast.
 */
package app.allfuture.mine.rename;

import androidx.lifecycle.Observer;

import com.brimemex.future.marble.moudle.allFuture.mine.information.RenameActivity;
import com.zalrotro.fragmentation.SupportActivity;

import kotlin.jvm.internal.Intrinsics;

import app.popup.BasePopupWindow;
import app.util4.AppUtils2;

public final class RenameResultObserver<T> implements Observer {
    public final RenameFragment fragment;

    public RenameResultObserver(RenameFragment renameFragment) {
        this.fragment = renameFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        BasePopupWindow basePopupWindow = this.fragment.getMLoadingDialog();
        if (basePopupWindow != null) {
            basePopupWindow.dismiss();
        }
        // A null emission throws NullPointerException here, after the dialog has already been
        // dismissed.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            this.fragment.setFragmentResult(1, null);
            SupportActivity supportActivity = this.fragment._mActivity;
            // Inside a RenameActivity, the activity's back press handles leaving; in any other
            // host, the fragment pops itself.
            if (supportActivity instanceof RenameActivity) {
                supportActivity.onBackPressed();
            } else {
                this.fragment.pop();
            }
        } else {
            AppUtils2.showToast("修改失败");
        }
    }
}
