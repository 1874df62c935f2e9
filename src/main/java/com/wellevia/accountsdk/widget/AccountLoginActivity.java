/*
 * Hosts a WebView login page. onCreate attaches an AccountLoginView, builds the page URL from the
 * intent's appId and optional webTicket, and tunes the WebView's user agent and settings. It then
 * wires a JavaScript bridge and a native bridge handler to that view and loads the URL.
 * Process-wide singletons (SdkState, JsBridgeManager, NativeBridge) are filled in during onCreate
 * and released in onDestroy. On back, the view closes when a login-host page is shown; otherwise
 * the WebView steps back through its history before the default behaviour applies.
 */
package com.wellevia.accountsdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import wechat.login.bridge.ResultCallback;
import wechat.login.bridge.callbacks.Identifiable;
import lib.account.core.callback.JsActionListener;
import lib.account.core.jsbridge.BaseJsBridge;
import lib.account.core.jsbridge.DefaultJsHandler;
import lib.account.core.jsbridge.JsBridgeManager;
import lib.account.core.jsbridge.WebJsBridge;
import lib.account.core.service.NativeBridge;
import lib.account.core.service.NativeBridgeHandler;
import lib.account.core.util.LogHelper;
import app.config.AppConfigManager;
import app.util2.SdkState;
import account.login.ui.AccountLoginView;
import account.login.ui.JsActionHandler;
import account.login.ui.WebBrowserView;
import account.login.ui.WebContainerLayout;
import account.login.ui.WebEventListener;
import lib.text.builder.outline.StringConcat;

public class AccountLoginActivity extends Activity {
    public AccountLoginView loginLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and container are looked up by name at runtime, and getIdentifier returns 0
        // when no such resource exists, so the host app must ship resources with exactly these
        // names.
        setContentView(getResources().getIdentifier("wmac_activity_account", "layout", getPackageName()));
        this.loginLayout = new AccountLoginView(this);
        ((ViewGroup) findViewById(getResources().getIdentifier("wmac_container", "id", getPackageName()))).addView(this.loginLayout);
        Intent intent = getIntent();
        // The view is already attached, so a missing intent finishes without configuring the
        // WebView or touching any shared state.
        if (intent == null) {
            finish();
            return;
        }
        AccountLoginView loginView = this.loginLayout;
        String appId = intent.getStringExtra("appId");
        String webTicket = intent.getStringExtra("webTicket");
        boolean isDev = intent.getBooleanExtra("isDev", false);
        // The result callback comes from the SDK's process-wide state rather than the intent, so
        // it is whatever that holder stores when this activity is created.
        ResultCallback resultCallback = SdkState.StateHolder.instance.callback;
        loginView.appId = appId;
        loginView.loginCallback = resultCallback;
        // The same scheme prefixes the host passed to baseUrlFor here and again in onBackPressed,
        // so dev mode matches plain http pages in both places.
        loginView.scheme = isDev ? "http://" : "https://";
        loginView.ticketReceiver = loginView.new TicketReceiver();
        if (TextUtils.isEmpty(webTicket)) {
            // Without a ticket, start from a clean session on the login page
            CookieSyncManager.createInstance(loginView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are dropped and the sync pushes that cleared state out before the
            // URL below is loaded.
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            StringBuilder builder = new StringBuilder();
            StringConcat.appendThree(builder, AppConfigManager.getInstance().baseUrlFor(loginView.scheme + "login.portal.example"), "/login", "?appId=");
            loginView.baseUrl = StringConcat.appendTwoAndBuild(builder, loginView.appId, "&appUA=androidapp");
        } else {
            StringBuilder builder = new StringBuilder();
            StringConcat.appendThree(builder, AppConfigManager.getInstance().baseUrlFor(loginView.scheme + "login.portal.example"), "", "?appId=");
            // The ticket branch uses an empty path segment and then appends appId, ticket and the
            // UA marker; appId "abc" with ticket "t1" adds "abc&ticket=t1&appUA=androidapp".
            loginView.baseUrl = builder.append(loginView.appId).append("&ticket=").append(webTicket).append("&appUA=androidapp")
                    .toString();
        }
        // Must be set before the bridge setup below, which copies this listener into the bridge.
        loginView.actionListener = new JsActionHandler(loginView);
        // This browser fills the login view, and its WebView is the one that the settings, the
        // bridge and loadUrl below all act on.
        loginView.webBrowser = new WebBrowserView(loginView.getContext());
        loginView.webBrowser.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loginView.addView(loginView.webBrowser);
        LogHelper.log(Log.INFO, "initView", "setupWebView");
        String userAgentString = loginView.webBrowser.getWebView().getSettings().getUserAgentString();
        WebSettings settings = loginView.webBrowser.getWebView().getSettings();
        // Keeps the WebView's default user agent and appends tab-separated name/value pairs for
        // sdkname, sdkversion, os, appversion, packagename and osversion, which the page receives
        // on each request.
        StringBuilder userAgent = new StringBuilder(userAgentString);
        userAgent.append("\t");
        userAgent.append("sdkname");
        userAgent.append("/");
        userAgent.append("accountsdk");
        StringConcat.appendFour(userAgent, "\t", "sdkversion", "/", "1.3.0");
        StringConcat.appendFour(userAgent, "\t", "os", "/", "2");
        userAgent.append("\t");
        userAgent.append("appversion");
        userAgent.append("/");
        Context context = loginView.getContext();
        String versionName;
        // A null context or an unknown package name yields an empty appversion value rather than
        // an exception.
        if (context != null) {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            try {
                versionName = packageManager.getPackageInfo(context.getApplicationContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
        } else {
            versionName = "";
        }
        StringConcat.appendFour(userAgent, versionName, "\t", "packagename", "/");
        Context viewContext = loginView.getContext();
        StringConcat.appendFour(userAgent, viewContext != null ? viewContext.getApplicationContext().getPackageName() : "", "\t",
                "osversion", "/");
        // The OS release ends the string, for example "\tosversion/13" on an Android 13 device.
        settings.setUserAgentString(userAgent.append(Build.VERSION.RELEASE).toString());
        loginView.webBrowser.getWebView().getSettings().setBuiltInZoomControls(false);
        loginView.webBrowser.getWebView().getSettings().setDisplayZoomControls(false);
        loginView.webBrowser.getWebView().getSettings().setUseWideViewPort(true);
        loginView.webBrowser.getWebView().getSettings().setAllowFileAccess(true);
        loginView.webBrowser.getWebView().getSettings().setDomStorageEnabled(true);
        loginView.webBrowser.getWebView().getSettings().setDatabaseEnabled(true);
        loginView.webBrowser.getWebView().getSettings().setJavaScriptEnabled(true);
        loginView.webBrowser.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        loginView.webBrowser.getWebView().getSettings().setTextZoom(100);
        loginView.webBrowser.getWebView().getSettings().setLoadWithOverviewMode(true);
        // Blocks http subresources on https pages; a dev-mode page that is itself http is not a
        // secure origin, so this rule does not restrict it.
        loginView.webBrowser.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        loginView.webBrowser.setOnBrowerListener(new WebEventListener(loginView));
        // Wire the JavaScript bridge to the login page's WebView
        JsBridgeManager bridgeManager = JsBridgeManager.Holder.INSTANCE;
        WebView webView = loginView.webBrowser.getWebView();
        JsActionListener actionListener = loginView.actionListener;
        // A fresh bridge replaces any bridge left by another instance, and is then pointed at this
        // WebView and at the listener set above.
        bridgeManager.bridge = new WebJsBridge();
        BaseJsBridge bridge = bridgeManager.bridge;
        bridge.webView = webView;
        bridge.actionListener = actionListener;
        String handlerName = bridge.defaultHandlerName;
        DefaultJsHandler defaultHandler = new DefaultJsHandler(bridge);
        bridge.handlers.put(handlerName, defaultHandler);
        // Registered before loadUrl below, because an added JavaScript interface only becomes
        // visible to pages loaded after the call.
        webView.addJavascriptInterface(bridge, BaseJsBridge.NAME);
        // attachedView marks which login view owns the bridge; onDestroy compares against it
        // before clearing.
        bridgeManager.attachedView = loginView;
        NativeBridge nativeBridge = NativeBridge.Holder.INSTANCE;
        webView.getContext();
        // Native bridge calls are routed to this login view until onDestroy clears the handler.
        nativeBridge.handler = new NativeBridgeHandler(loginView);
        loginView.webBrowser.loadUrl(loginView.baseUrl);
        this.loginLayout.closeListener = new CloseListener(this);
        // Set last, so the SDK state only points at this activity once the page is fully wired.
        SdkState.StateHolder.instance.activity = this;
    }

    @Override
    public void onDestroy() {
        AccountLoginView loginView = this.loginLayout;
        if (loginView != null && loginView.getBrower() != null) {
            WebBrowserView browser = this.loginLayout.getBrower();
            // The WebView is removed from its parent before destroy, and the field is nulled so
            // the browser no longer hands out the destroyed instance.
            WebView webView = browser.webView;
            if (webView != null) {
                browser.removeView(webView);
                browser.webView = null;
                webView.destroy();
            }
        }
        JsBridgeManager bridgeManager = JsBridgeManager.Holder.INSTANCE;
        // Clears the bridge singletons only while they still belong to this view, so a login
        // activity created before this one is destroyed keeps its bridge and handler.
        if (bridgeManager.attachedView == this.loginLayout) {
            bridgeManager.attachedView = null;
            bridgeManager.bridge = null;
            NativeBridge.Holder.INSTANCE.handler = null;
        }
        // Same ownership check for the SDK state, which may already point at a newer login
        // activity.
        if (SdkState.StateHolder.instance.activity == this) {
            SdkState.StateHolder.instance.activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AccountLoginView loginView = this.loginLayout;
        if (loginView != null) {
            WebContainerLayout browser = loginView.webBrowser;
            // Starts as handled; it is cleared when neither closing nor going back applies, and
            // then the default back behaviour runs.
            boolean handled = true;
            if (browser != null && browser.getWebView() != null) {
                String url = loginView.webBrowser.getWebView().getUrl();
                String loginHost = AppConfigManager.getInstance().baseUrlFor(loginView.scheme + "login.portal.example");
                // On the account pages back closes the login view, elsewhere it navigates back in the WebView
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://login.portal.example")
                        || url.startsWith("http://login.portal.example/login")
                        || url.startsWith("https://login.portal.example")
                        || url.startsWith("https://login.portal.example/login") || url.startsWith(loginHost))) {
                    loginView.close();
                } else if (loginView.webBrowser.getWebView().canGoBack()) {
                    loginView.webBrowser.getWebView().goBack();
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            if (handled) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** Finishes the login page's activity when the login view closes. */
    public static class CloseListener implements Identifiable {
        public final Activity activity;

        public CloseListener(Activity activity) {
            this.activity = activity;
        }
    }
}
