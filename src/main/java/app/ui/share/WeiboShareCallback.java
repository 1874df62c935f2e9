/*
 * Forwards each Weibo share outcome, tagged SharePlatform.SINA_WB, to the first listener in
 * ShareHost.listeners. A failure is reported with a Throwable that has no message, and an empty
 * list makes get(0) throw.
 */
package app.ui.share;

import com.sina.weibo.sdk.share.WbShareCallback;

import app.share.SharePlatform;

public class WeiboShareCallback implements WbShareCallback {

    public WeiboShareCallback(ShareHost host) {
    }

    @Override public void onWbShareSuccess() {
        ShareHost.listeners.get(0).onSuccess(SharePlatform.SINA_WB);
    }

    @Override public void onWbShareCancel() {
        ShareHost.listeners.get(0).onCancel(SharePlatform.SINA_WB);
    }

    @Override public void onWbShareFail() {
        ShareHost.listeners.get(0).onError(SharePlatform.SINA_WB, new Throwable());
    }
}
