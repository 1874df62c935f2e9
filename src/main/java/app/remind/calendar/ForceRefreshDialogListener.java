/*
 * Listener for the dialog shown by ForceRefreshAction. Confirming opens the system settings for
 * this app and then marks the fragment for a forced refresh. Cancelling does nothing. On dismissal
 * this listener is passed to CommonDialogConfigurator.configure.
 */
package app.remind.calendar;

import android.content.Context;

import allfuture.profile.dialog.CommonDialogConfigurator;
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

/**
 * Confirmation dialog result handling
 */
public final class ForceRefreshDialogListener implements CommonDialogFragment.CommonDialogListener {
    public final ForceRefreshAction action;

    public ForceRefreshDialogListener(ForceRefreshAction action) {
        this.action = action;
    }

    @Override
    public void onConfirm() {
        CalendarRemindFragment fragment = action.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // confirm assumes the fragment is still attached.
        Context requireContext = fragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        fragment.openAppSettings(requireContext);
        // The flag is set after the settings screen has been opened.
        action.fragment.setForceRefresh(true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
