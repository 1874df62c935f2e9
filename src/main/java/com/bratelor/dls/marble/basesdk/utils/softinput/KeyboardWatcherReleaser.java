/*
 * Lifecycle observer that acts when its owner is destroyed. It detaches the watcher's global
 * layout listener from the root view's tree observer, then clears the watcher's root view and
 * listener references.
 */
package com.bratelor.dls.marble.basesdk.utils.softinput;

import android.view.View;

import app.util.keyboard.KeyboardWatcher;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 监听宿主生命周期，结束时移除根视图上的全局布局监听并释放回调引用
 */
public class KeyboardWatcherReleaser implements DefaultLifecycleObserver {
    public final KeyboardWatcher watcher;

    public KeyboardWatcherReleaser(KeyboardWatcher keyboardWatcher) {
        this.watcher = keyboardWatcher;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        KeyboardWatcher keyboardWatcher = this.watcher;
        View rootView = keyboardWatcher.rootView;
        // When the root view is already null, the removal is skipped and only the listener is
        // cleared, so a repeated onDestroy does nothing more.
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher.layoutListener);
            keyboardWatcher.rootView = null;
        }
        keyboardWatcher.listener = null;
    }

}
