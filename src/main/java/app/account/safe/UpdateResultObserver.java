/*
 * Reports the KidsInfoFragment update result. True shows a success toast and pops the page; false
 * shows a failure toast and leaves the page open.
 */
package app.account.safe;

import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

public final class UpdateResultObserver<T> implements Observer<T> {
    @Override
    public void onChanged(T o) {
        Boolean it = (Boolean) o;
        // A null value throws here instead of being treated as a failure.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            AppUtils2.showToast("更新成功！");
            this.page.pop();
        } else {
            AppUtils2.showToast("更新失败！");
        }
    }

    public UpdateResultObserver(KidsInfoFragment page) {
        this.page = page;
    }

    public final KidsInfoFragment page;
}
