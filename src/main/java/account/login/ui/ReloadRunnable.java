/*
 * Retry step posted by WebBrowserView.onRetry. It clears loadFailed. With no network it shows the
 * jsBridge view again. Otherwise it reloads the current page or, when the WebView has no current
 * URL, loads the last requested url.
 */
package account.login.ui;

import android.text.TextUtils;
import android.view.View;

import wechat.login.bridge.util.Logger;
import sdk.common.util.CollectionUtils;

public class ReloadRunnable implements Runnable {

    public final WebBrowserView browser;

    public ReloadRunnable(WebBrowserView webBrowserView) {
        this.browser = webBrowserView;
    }

    @Override
    public void run() {
        // Clearing the flag first lets ShowWebViewRunnable reveal the WebView after the next page
        // finishes without error.
        browser.loadFailed = false;
        Logger.debug("currentUrl is null: " + TextUtils.isEmpty(browser.getCurrentUrl()));
        if (!CollectionUtils.isNetworkAvailable(browser.getContext())) {
            WebContainerLayout layout = browser;
            if (layout.webView != null) {
                layout.webView.setVisibility(View.INVISIBLE);
                layout.jsBridge.setVisibility(View.VISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(browser.getCurrentUrl())) {
                if (browser.webView != null) {
                    browser.webView.reload();
                }
            } else {
                if (!TextUtils.isEmpty(browser.url)) {
                    browser.loadUrl(browser.url);
                }
            }
        }
    }
}
