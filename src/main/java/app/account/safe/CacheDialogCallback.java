/*
 * Listener for a confirm dialog tied to AllFutureSettingFragment. Confirming calls the fragment's
 * static loadCacheSize on the held fragment, cancelling does nothing, and dismissal hands this
 * listener to CommonDialogConfigurator.configure.
 */
package app.account.safe;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener;

import allfuture.profile.dialog.CommonDialogConfigurator;

public final class CacheDialogCallback implements CommonDialogListener {
    /**
     * The fragment passed to loadCacheSize when the user confirms.
     */
    public final AllFutureSettingFragment fragment;

    public CacheDialogCallback(AllFutureSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Cancel takes no action of its own.
     */
    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onCancel() {
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onConfirm() {
        AllFutureSettingFragment.loadCacheSize(this.fragment);
    }

    @Override // com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment.CommonDialogListener
    public void onDismiss() {
        CommonDialogConfigurator.configure(this);
    }
}
