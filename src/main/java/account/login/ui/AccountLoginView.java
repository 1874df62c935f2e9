/*
 * Hosts the web login screen and turns a ticket broadcast into a page load. While attached it
 * registers ticketReceiver for the "wellevia.account.ticket" action. Each broadcast makes the
 * receiver load the OAuth code URL into webBrowser, built from the scheme and appId fields, so
 * both must be set before a broadcast arrives. close releases the web view, closes loginCallback
 * and finishes the hosting activity.
 */
package account.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.config.AppConfigManager;
import wechat.login.bridge.util.Logger;
import com.wellevia.accountsdk.widget.AccountLoginActivity;
import wechat.login.bridge.ResultCallback;
import wechat.login.bridge.callbacks.Identifiable;
import lib.account.core.callback.JsActionListener;

public class AccountLoginView extends FrameLayout {
    public WebBrowserView webBrowser;
    public boolean receiverRegistered;
    public String scheme;
    public String appId;
    public JsActionListener actionListener;
    public Identifiable closeListener;
    public ResultCallback loginCallback;
    public String baseUrl;

    /**
     * Reads the "ticket" extra and loads <base>/login/oauth2/code/wechat?appId=…&code=…, where
     * only the ticket is URI-encoded. A null intent is ignored. webBrowser is used without a null
     * check, so it must still be set whenever a broadcast can arrive.
     */
    public class TicketReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            String ticket = intent.getStringExtra("ticket");
            Logger.log(6, "登录", "ticket收到广播");
            webBrowser.loadUrl(new StringBuilder()
                    .append(AppConfigManager.getInstance().baseUrlFor(scheme + "account.vendor.example"))
                    .append("/login/oauth2/code/wechat?appId=")
                    .append(appId)
                    .append("&code=")
                    .append(Uri.encode(ticket))
                    .toString());
        }
    }

    /**
     * Must be assigned before the view is attached, since onAttachedToWindow registers exactly
     * this instance.
     */
    public TicketReceiver ticketReceiver;

    public AccountLoginView(Context context) {
        super(context);
    }

    /**
     * Does nothing once webBrowser is null, so a second call is a no-op. Otherwise it detaches the
     * WebView from its container before dropping both references, then closes loginCallback and
     * finishes the activity. closeListener must be an AccountLoginActivity.CloseListener or the
     * cast throws.
     */
    public void close() {
        if (null != webBrowser) {
            WebView webView = webBrowser.getWebView();
            if (null != webView) {
                webBrowser.removeView(webView);
                webBrowser.webView = null;
            }
            webBrowser = null;
            if (null != loginCallback) {
                loginCallback.close();
            }
            if (null != closeListener) {
                ((AccountLoginActivity.CloseListener) closeListener).activity.finish();
            }
        }
    }

    public WebBrowserView getBrower() {
        return this.webBrowser;
    }

    public WebView getWebview() {
        if (null == this.webBrowser) {
            return null;
        }
        return this.webBrowser.getWebView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag stops repeated attach calls from registering the receiver twice, and lets
        // detach unregister only what was registered.
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("wellevia.account.ticket");
            // Android 13 added the export flag for runtime receivers; RECEIVER_NOT_EXPORTED limits
            // delivery to broadcasts sent from within this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(ticketReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(ticketReceiver, filter);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag lets a later re-attach register the receiver again.
        if (receiverRegistered) {
            getContext().unregisterReceiver(ticketReceiver);
            receiverRegistered = false;
        }
    }
}
