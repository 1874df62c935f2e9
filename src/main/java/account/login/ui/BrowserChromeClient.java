/*
 * WebChromeClient for WebBrowserView that logs console messages, JS alerts and confirms, and
 * forwards load progress to the browser. On devices below API 23 it also treats some page titles
 * as load failures. Each override calls the superclass, so default WebView handling of dialogs and
 * console output is kept.
 */
package account.login.ui;

import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wechat.login.bridge.util.Logger;

public class BrowserChromeClient extends WebChromeClient {

    public final WebBrowserView browser;

    public BrowserChromeClient(WebBrowserView webBrowserView) {
        this.browser = webBrowserView;
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.debug("[" + consoleMessage.messageLevel().name() + ":" + consoleMessage.sourceId() + "("
                + consoleMessage.lineNumber() + ")]"
                + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Logger.debug("url: " + url + ", message: " + message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.debug("url: " + url
                + ", message: " + message);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.log(2, null, "progress: " + newProgress);
        // Every progress update goes on to the owning browser view.
        this.browser.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title check runs only below API 23, because the onReceivedError overload in
        // BrowserWebViewClient that carries an error code is called only from API 23 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.warn("title = " + title);
            // A title such as "HTTP 500 Internal Error" matches by substring, while the last fixed
            // title must match exactly. A match marks loadFailed and swaps the WebView for the
            // jsBridge view.
            if (title.contains("404") || title.contains("500")
                    || title.contains("Error")
                    || title.equals("找不到网页")) {
                this.browser.showError();
            }
        }
    }

}
