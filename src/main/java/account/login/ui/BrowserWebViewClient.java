/*
 * WebViewClient for WebBrowserView that decides whether the WebView or the jsBridge view is shown.
 * Load errors call showError, which sets loadFailed. onPageFinished schedules ShowWebViewRunnable
 * 200 ms later, and that runnable reveals the WebView only if loadFailed is still false. So an
 * error that arrives even shortly after the page finishes still keeps the WebView hidden.
 */
package account.login.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wechat.login.bridge.util.Logger;
import sdk.common.util.CollectionUtils;

/**
 * WebViewClient 的封装，监听页面跳转
 */
public class BrowserWebViewClient extends WebViewClient {

    public final WebBrowserView browser;

    public BrowserWebViewClient(WebBrowserView webBrowserView) {
        this.browser = webBrowserView;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebBrowserView browserView = this.browser;
        Logger.debug("isLoadException = " + browserView.loadFailed);
        // postDelayed on the view runs the check on the UI thread once the delay has passed.
        browserView.postDelayed(new ShowWebViewRunnable(browserView), 200);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // This is only a null check: a null browser throws NullPointerException when a page
        // starts.
        WebBrowserView.ensureNotNull(browser);

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only API 23 and above supply the error code and request here. Older devices fall back to
        // a connectivity check, so they show the error only when the network is down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int code = error.getErrorCode();
            String url = request.getUrl().toString();
            // && binds tighter than ||, so only the host-lookup case excludes the bridge URL.
            // Connect, timeout and proxy-auth errors show the error even for sub-resources.
            if (code == ERROR_HOST_LOOKUP
                    && !"https://__bridge_loaded__/".equals(url)
                    || code == ERROR_CONNECT
                    || code == ERROR_TIMEOUT
                    || code == ERROR_PROXY_AUTHENTICATION) {
                browser.showError();
            }
        } else {
            if (!CollectionUtils.isNetworkAvailable(browser.getContext())) {
                browser.showError();
            }
        }
    }
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int statusCode = errorResponse.getStatusCode();
        Logger.warn("statusCode == " + statusCode);
        // Integer division: 404 / 100 = 4 > 3 shows the error, while 302 / 100 = 3 does not. Any
        // 4xx or 5xx status of the main frame counts.
        if ((statusCode / 100) > 3 && request.isForMainFrame()) {
            Logger.warn("url = " + request.getUrl().toString());
            browser.showError();
        }
    }

}
