package com.bratelor.dls.marble.baseui.dialog.progressDialog;

import x0.o.d_2;
import x0.o.e;
import x0.o.p;

public final class ProgressDialogHelper$1 implements e {
    public ProgressDialogHelper$1() {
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
     * The other callbacks forward to d_2, but this one is empty, so this event has no effect here.
     */
    @Override
    public void e(p owner) {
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
