package app.account.safe;

import app.util4.y;

import p0.y.c.Intrinsics;

import x0.o.w;

public final class UpdateResultObserver<T> implements w {
    @Override
    public void onChanged(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.d(it, "it");
        // Only success closes the page. On failure the user stays on it with the current input.
        if (it) {
            y.f2("更新成功！");
            this.page.pop();
        } else {
            y.f2("更新失败！");
        }
    }

    public UpdateResultObserver(KidsInfoFragment page) {
        this.page = page;
    }

    public final KidsInfoFragment page;
}
