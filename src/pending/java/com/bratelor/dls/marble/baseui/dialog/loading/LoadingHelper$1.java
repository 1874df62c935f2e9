package com.bratelor.dls.marble.baseui.dialog.loading;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import x0.o.d_2;
import x0.o.e;
import x0.o.p;
import app.util6.s;

public final class LoadingHelper$1 implements e {
    public final FragmentActivity activity;

    public LoadingHelper$1(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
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
     * Calls s.U() only when s.e_3 holds a dialog owned by this activity. A dialog shown for
     * another activity is left untouched.
     */
    @Override
    public void e(p owner) {
        Dialog dialog = s.e_3;
        if (dialog != null && dialog.getOwnerActivity() == this.activity) {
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
