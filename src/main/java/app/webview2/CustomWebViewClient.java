/*
 * WebViewClient that gives each page 30 seconds to load; if it does not finish in time, the host
 * releases its WebView. If the main page fails, a network listener moves that release to one
 * second after each network change. Links to URLs the host has already visited stay in the view,
 * with query strings ignored when checking. Other links, and every resource request, go to the
 * shared WebConfig, which may answer requests from a local cache.
 */
package app.webview2;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.monitor.NetworkListener;
import app.net.monitor.NetworkMonitor;
import app.webview.callback.ArticleFragment;

import java.util.Set;

public class CustomWebViewClient extends WebViewClient {
    public final ArticleFragment host;
    public Runnable timeoutTask;
    public String currentUrl;
    private volatile WebView errorView;
    private NetworkListener networkListener;

    public CustomWebViewClient(ArticleFragment host) {
        config = WebConfig.getInstance();
        this.host = host;
        // After the timeout the host releases its WebView unless the page has finished first.
        // The release replaces this client, so its network listener is removed with it.
        timeoutTask = () -> {
            if (networkListener != null) {
                NetworkMonitor.getInstance().listeners.remove(networkListener);
                networkListener = null;
            }
            host.releaseWebView();
        };
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.removeCallbacks(timeoutTask);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // onReceivedError compares against currentUrl to tell a main-page failure from a failing
        // subresource.
        this.currentUrl = url;
        // Removing the task first keeps at most one pending timeout, so each page start restarts
        // the full 30000 ms window.
        view.removeCallbacks(timeoutTask);
        view.postDelayed(timeoutTask, 30000);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The full URL string, query included, must equal the started page's URL exactly. Failures
        // of images, scripts or other resources leave the timeout alone.
        final String failingUrl = request.getUrl().toString();
        if (failingUrl.equals(currentUrl)) {
            // A listener is added once, on the first such failure. On any network change the release is
            // rescheduled to 1 second from now.
            errorView = view;
            if (networkListener == null) {
                networkListener = new NetworkListener() {
                    @Override
                    public void onNetworkChanged() {
                        // errorView is volatile and updated on every main-page failure, so the
                        // rescheduling targets the latest failing view even though the listener
                        // was created earlier.
                        WebView target = errorView;
                        target.removeCallbacks(timeoutTask);
                        target.postDelayed(timeoutTask, 1000);
                    }

                    @Override
                    public boolean isNetworkAvailable() {
                        return false;
                    }
                };
                NetworkMonitor.getInstance().addListener(networkListener);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Set<String> visitedUrls = this.host.visitedUrls;
        // Query strings are removed before the lookup, so a link with "?x=1" matches a visited
        // entry without it. Returning false lets the WebView load the link itself.
        if (visitedUrls.contains(request.getUrl().toString().split("\\?")[0])) {
            return false;
        } else {
            // true means the scheme handler took the link, and the WebView does not load it.
            return config.myShouldOverrideUrlLoading(request.getUrl().toString(), this.host);
        }
    }

    /**
     * volatile because shouldInterceptRequest, which reads it, is called by WebView on a
     * background thread.
     */
    public volatile String indexUrl;
    public WebConfig config;

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null response lets the WebView fetch the request from the network as usual.
        return config.myInterceptResponse(request, indexUrl);
    }
}
