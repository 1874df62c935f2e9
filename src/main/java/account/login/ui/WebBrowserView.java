/*
 * WebView container for the login page that keeps the requested url and a loadFailed flag shared
 * with its client and runnable classes. loadUrl and showError switch between the WebView and the
 * jsBridge view. onRetry posts ReloadRunnable, and onBack goes back in history or closes the
 * owner.
 */
package account.login.ui;

import android.content.Context;
import android.text.TextUtils;

import wechat.login.bridge.util.Logger;
import sdk.common.util.CollectionUtils;

/**
 * WebView 的封装
 */
public class WebBrowserView extends WebContainerLayout {

    /**
     * 界面事件监听
     */
    public BrowserListener listener;

    /**
     * 当前要打开的 url
     */
    public String url;
    /**
     * 是否加载出错
     */
    public boolean loadFailed = false;

    public WebBrowserView(Context context) {
        super(context, null, -1);
    }

    /**
     * Throws NullPointerException for a null browser; BrowserWebViewClient.onPageStarted calls it.
     */
    public static void ensureNotNull(WebBrowserView browser) {
        if (browser == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onRetry() {
        Logger.debug("onReload: " + url);
        // An empty url means nothing was ever requested, so retry does nothing.
        if (!TextUtils.isEmpty(url)) {
            this.post(new ReloadRunnable(this));
        }
    }

    @Override
    public void onBack() {
        boolean back = false;
        // With no WebView, back stays false and the view closes instead of navigating.
        if (webView != null) {
            back = webView.canGoBack();
            if (back) {
                webView.goBack();
            }
        }
        // With no history to go back to, the back press closes the login view.
        if (!back) {
            // The cast requires listener to be a WebEventListener; any other BrowserListener
            // throws ClassCastException.
            if (listener != null) {
                ((WebEventListener) listener).owner.close();
            }
        } else {
            //后退后延迟显示 WebView
            if (getWebView().getVisibility() == VISIBLE) {
                return;
            }
            // After goBack, a WebView hidden by showError becomes visible again 50 ms later.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWebView().setVisibility(VISIBLE);
                }
            }, 50);
        }
    }

    /**
     * 加载资源 url
     */
    public void loadUrl(String url) {
        // The url is stored before the network check so a later retry can load it even when the
        // device is offline now.
        this.url = url;
        boolean isNetOk = CollectionUtils.isNetworkAvailable(getContext());
        Logger.debug("url = " + url + ", isNetOk = " + isNetOk);
        if (isNetOk) {
            if (this.webView != null) {
                this.webView.setVisibility(VISIBLE);
                jsBridge.setVisibility(GONE);
                this.webView.loadUrl(url);
            }
        } else {
            showError();
        }
    }

    public void showError() {
        loadFailed = true;
        if (this.webView != null) {
            // INVISIBLE keeps the WebView's layout space while the jsBridge view is shown.
            this.webView.setVisibility(INVISIBLE);
            jsBridge.setVisibility(VISIBLE);
        }
    }

    public void setOnBrowerListener(BrowserListener listener) {
        this.listener = listener;
    }

    public interface BrowserListener {
    }

}
