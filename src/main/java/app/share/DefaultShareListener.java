/*
 * Default ShareListener that ShareAction installs. Each outcome becomes a toast, and shareFail
 * covers both a missing app and most errors.
 */
package app.share;

import com.gartanex.future.marble.R;

import app.toast.ToastType;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

import java.net.ConnectException;

public class DefaultShareListener implements ShareListener {
    @Override
    public void onNotInstalled(SharePlatform sharePlatform) {
        AppUtils2.showFormattedToast(R.string.shareFail);
    }

    @Override
    public void onError(SharePlatform sharePlatform, Throwable th) {
        // A ConnectException, which ShareAction raises when the device is offline, gets the
        // network status toast; any other throwable gets the generic failure toast.
        if (th instanceof ConnectException) {
            AppUtils2.showStatusToast(ToastType.EXCLAMATION, ResourceUtils.getString(R.string.canNotConnectNetwork), 17);
        } else {
            AppUtils2.showFormattedToast(R.string.shareFail);
        }
    }

    @Override
    public void onCancel(SharePlatform sharePlatform) {
        AppUtils2.showFormattedToast(R.string.shareCancle);
    }

    @Override
    public void onSuccess(SharePlatform sharePlatform) {
        AppUtils2.showFormattedToast(R.string.shareSuccess);
    }
}
