package com.bratelor.dls.marble.baseui.dialog.progressDialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ProgressDialogObserver implements DefaultLifecycleObserver {
    public ProgressDialogObserver() {
    }

    /**
     * The other callbacks keep their defaults, but this one is empty, so this event has no effect here.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
    }
}
