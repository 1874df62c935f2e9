package com.bratelor.dls.marble.baseui.dialog.loading;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util6.CommonUtils;

public final class ActivityLoadingObserver implements DefaultLifecycleObserver {
    public final FragmentActivity activity;

    public ActivityLoadingObserver(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * Calls dismissLoading only when loadingDialog holds a dialog owned by this activity. A dialog shown for
     * another activity is left untouched.
     */
    @Override
    public void onStop(LifecycleOwner owner) {
        Dialog dialog = CommonUtils.loadingDialog;
        if (dialog != null && dialog.getOwnerActivity() == this.activity) {
            CommonUtils.dismissLoading();
        }
    }
}
