/*
 * Handles the result of a name change on EditSummaryFragment. It closes loadingPopup if one is
 * set. On true it sets fragment result code 1 and pops the fragment; on false it shows a fixed
 * failure toast.
 */
package app.allfuture.mine.rename;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import app.popup.BasePopupWindow;
import app.util4.AppUtils2;

public final class NameChangeObserver<T> implements Observer {
    public final EditSummaryFragment fragment;

    public NameChangeObserver(EditSummaryFragment editSummaryFragment) {
        this.fragment = editSummaryFragment;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        BasePopupWindow basePopupWindow = this.fragment.loadingPopup;
        if (basePopupWindow != null) {
            basePopupWindow.dismiss();
        }
        // A null emission throws NullPointerException here, after the popup has already been
        // dismissed.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            this.fragment.setFragmentResult(1, null);
            this.fragment.pop();
            return;
        }
        AppUtils2.showToast("修改失败");
    }
}
