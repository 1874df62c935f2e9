/*
 * When the observed owner stops, dismisses the shared loading dialog only if that dialog has no
 * owner activity; dialogs bound to an activity are left untouched here.
 */
package com.bratelor.dls.marble.baseui.dialog.loading;

import android.app.Dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util6.CommonUtils;

public final class OwnerlessLoadingObserver implements DefaultLifecycleObserver {
    public OwnerlessLoadingObserver() {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Dialog dialog = CommonUtils.loadingDialog;
        if (dialog != null && dialog.getOwnerActivity() == null) {
            CommonUtils.dismissLoading();
        }
    }
}
