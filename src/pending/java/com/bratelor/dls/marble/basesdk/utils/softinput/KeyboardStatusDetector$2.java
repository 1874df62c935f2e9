package com.bratelor.dls.marble.basesdk.utils.softinput;

import android.view.View;

import app.util.keyboard.KeyboardWatcher;

import x0.o.d_2;
import x0.o.e;
import x0.o.p;

/**
 * 监听宿主生命周期，结束时移除根视图上的全局布局监听并释放回调引用
 */
public class KeyboardStatusDetector$2 implements e {
    public final KeyboardWatcher watcher;

    public KeyboardStatusDetector$2(KeyboardWatcher keyboardWatcher) {
        this.watcher = keyboardWatcher;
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
     * Unregisters the layout listener and drops the root view, so a repeated call skips the
     * removal. The keyboard listener is cleared even when no root view was set.
     */
    @Override
    public void f(p owner) {
        KeyboardWatcher keyboardWatcher = this.watcher;
        View rootView = keyboardWatcher.rootView;
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher.globalLayoutListener);
            keyboardWatcher.rootView = null;
        }
        keyboardWatcher.keyboardListener = null;
    }

    @Override
    public void e(p owner) {
        d_2.f(this, owner);
    }

    @Override
    public void g(p owner) {
        d_2.e(this, owner);
    }
}
