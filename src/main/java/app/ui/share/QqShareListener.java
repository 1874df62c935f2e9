/*
 * Adapts Tencent's IUiListener to the app's ShareListener. Every outcome is reported as
 * SharePlatform.QQ to the first entry of the static ShareHost.listeners, which must not be empty
 * or get(0) throws.
 */
package app.ui.share;

import app.share.SharePlatform;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareListener implements IUiListener {

    public QqShareListener(ShareHost host) {
    }

    @Override
    public void onCancel() {
        ShareHost.listeners.get(0).onCancel(SharePlatform.QQ);
    }

    @Override
    public void onComplete(Object response) {
        ShareHost.listeners.get(0).onSuccess(SharePlatform.QQ);
    }

    @Override
    public void onError(UiError uiError) {
        // Only the SDK's error message is kept in the Throwable.
        ShareHost.listeners.get(0).onError(SharePlatform.QQ,
                new Throwable(uiError.errorMessage));
    }
}
