/*
 * Posted to the UI thread by WechatBindCallback to redraw the WeChat row after the session's user
 * info is saved.
 */
package app.account.safe;

public final class RefreshRunnable implements Runnable {
    @Override
    public final void run() {
        AccountSafeFragment.refreshWechatStatic(this.callback.fragment);

    }

    public RefreshRunnable(WechatBindCallback callback) {
        this.callback = callback;
    }

    public final WechatBindCallback callback;
}
