/*
 * Routes a WebFragment's page events. Each page start records the URL and arms a 30-second reload;
 * page finish updates the title and cancels that reload. An error on the current page queues a
 * confirm-dialog task that reloads after one second. Resource requests are logged and offered to
 * WebConfig's cache interception along with homeUrl. Navigations whose query-less URL is in the
 * fragment's visited set load normally, and all others go to WebConfig's custom-URL handling.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.lifecycle.ConfirmDialog;
import app.lifecycle.TaskCallback;
import app.webview.fragment.WebFragment;
import base.config.AppConfigManager;

import java.util.Set;

public class CustomWebViewClient extends WebViewClient {
    public final    WebFragment presenter;
    public AppConfigManager appConfig = AppConfigManager.getInstance();
    public WebConfig webConfig;
    /**
     * 当前主页的url.
     */
    public  volatile String homeUrl;
    public String currentUrl;
    public Runnable timeoutTask;
    public CustomWebViewClient(WebFragment presenter) {
        this.webConfig = WebConfig.getInstance();
        this.presenter = presenter;
        // One shared Runnable, so removeCallbacks cancels exactly the task that postDelayed
        // queued.
        this.timeoutTask = presenter::reloadWebView;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        presenter.updateTitle(view.getTitle());
        view.removeCallbacks(timeoutTask);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        currentUrl = url;
        // Clearing before posting leaves only one pending reload when several pages start in quick
        // succession.
        view.removeCallbacks(timeoutTask);
        // 30 秒内未加载完成则重新加载.
        view.postDelayed(timeoutTask,30 * 1000);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failure of the URL recorded at page start counts; errors for other requests, such
        // as images, leave the timeout running.
        if(request.getUrl().toString().equals(currentUrl)){
            ConfirmDialog.getInstance().postTaskCallback(new TaskCallback() {
                @Override
                public void execute() {
                    // The pending 30-second reload is replaced by one that fires after a second.
                    view.removeCallbacks(timeoutTask);
                    view.postDelayed(timeoutTask,1000);
                }
            });
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        presenter.logUrl(request.getUrl().toString());
        return webConfig.interceptUri(request,homeUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // 集合中的 url 不拦截，交给 WebView 自行加载
        final Set<String> visitedUrls = presenter.visitedUrls;
        String url = request.getUrl().toString();
        String[] urls = url.split("\\?");
        // The query is dropped before the lookup, e.g. "a/page?id=1" is matched as "a/page".
        if(visitedUrls.contains(urls[0])) {
            return false;
        }
        return webConfig.handleCustomUrl(request.getUrl().toString(),presenter);
    }

}
