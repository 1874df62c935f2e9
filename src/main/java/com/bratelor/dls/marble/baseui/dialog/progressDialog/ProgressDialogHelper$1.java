package com.bratelor.dls.marble.baseui.dialog.progressDialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ProgressDialogHelper$1 implements DefaultLifecycleObserver {
    public ProgressDialogHelper$1() {
    }

    /**
     * The other callbacks keep their defaults, but this one is empty, so this event has no effect here.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
    }
}
