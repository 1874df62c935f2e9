package com.bratelor.dls.marble.baseui.dialog.loading;

import android.app.Dialog;

import x0.o.d_2;
import x0.o.e;
import x0.o.p;
import app.util6.s;

public final class LoadingHelper$2 implements e {
    public LoadingHelper$2() {
    }

    @Override
    public void a(p owner) {
        d_2.d(this, owner);
    }

    @Override
    public void b(p owner) {
        d_2.a(this, owner);
    }

    @Override
    public void d(p owner) {
        d_2.c(this, owner);
    }

    /**
     * Acts only on a dialog with no owner activity, so dialogs tied to an activity are not touched
     * here.
     */
    @Override
    public void e(p owner) {
        Dialog dialog = s.e_3;
        if (dialog != null && dialog.getOwnerActivity() == null) {
            s.U();
        }
    }

    @Override
    public void f(p owner) {
        d_2.b(this, owner);
    }

    @Override
    public void g(p owner) {
        d_2.e(this, owner);
    }
}
