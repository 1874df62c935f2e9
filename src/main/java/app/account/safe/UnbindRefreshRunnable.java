/*
 * Posted to the UI thread by WechatUnbindListener so the WeChat row is redrawn from the user info
 * saved after unbinding.
 */
package app.account.safe;

public final class UnbindRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        AccountSafeFragment.refreshWechatStatic(this.listener.fragment);

    }

    public UnbindRefreshRunnable(WechatUnbindListener listener) {
        this.listener = listener;
    }

    public final WechatUnbindListener listener;
}
