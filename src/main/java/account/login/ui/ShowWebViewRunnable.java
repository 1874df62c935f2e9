/*
 * Delayed step posted from onPageFinished. It shows the WebView and hides the jsBridge view, but
 * only when no load error was recorded and the WebView exists.
 */
package account.login.ui;

import android.view.View;

public class ShowWebViewRunnable implements Runnable {

    public final WebBrowserView browser;

    public ShowWebViewRunnable(WebBrowserView webBrowserView) {
        this.browser = webBrowserView;
    }

    @Override
    public void run() {
        if (!browser.loadFailed) {
            if (browser.webView != null) {
                if (browser.webView != null) {
                    browser.webView.setVisibility(View.VISIBLE);
                    browser.jsBridge.setVisibility(View.GONE);
                }
            }
        }
    }

}
