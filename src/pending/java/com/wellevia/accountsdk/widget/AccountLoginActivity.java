package com.wellevia.accountsdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
        setContentView(getResources().getIdentifier("wmac_activity_account", "layout", getPackageName()));
        this.loginLayout = new AccountLoginView(this);
        ((ViewGroup) findViewById(getResources().getIdentifier("wmac_container", "id", getPackageName()))).addView(this.loginLayout);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        AccountLoginView loginView = this.loginLayout;
        String appId = intent.getStringExtra("appId");
        String webTicket = intent.getStringExtra("webTicket");
        boolean isDev = intent.getBooleanExtra("isDev", false);
        ResultCallback resultCallback = SdkState.Holder.INSTANCE.resultCallback;
        loginView.appId = appId;
        loginView.resultCallback = resultCallback;
        loginView.scheme = isDev ? "http://" : "https://";
        loginView.webCallback = loginView.new WebCallback();
        if (TextUtils.isEmpty(webTicket)) {
            // Without a ticket, start from a clean session on the login page
            CookieSyncManager.createInstance(loginView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            StringBuilder builder = new StringBuilder();
            StringConcat.appendThree(builder, loginView.scheme, "login.portal.example/login", "?appId=");
            loginView.url = StringConcat.appendTwoAndBuild(builder, loginView.appId, "&appUA=androidapp");
        } else {
            StringBuilder builder = new StringBuilder();
            StringConcat.appendThree(builder, loginView.scheme, "login.portal.example", "?appId=");
            loginView.url = builder.append(loginView.appId).append("&ticket=").append(webTicket).append("&appUA=androidapp")
                    .toString();
        }
        loginView.actionListener = new JsActionHandler(loginView);
        loginView.browser = new WebBrowserView(loginView.getContext());
        loginView.browser.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        loginView.addView(loginView.browser);
        LogHelper.log(4, "initView", "setupWebView");
        String userAgentString = loginView.browser.getWebView().getSettings().getUserAgentString();
        WebSettings settings = loginView.browser.getWebView().getSettings();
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
        settings.setUserAgentString(userAgent.append(Build.VERSION.RELEASE).toString());
        loginView.browser.getWebView().getSettings().setBuiltInZoomControls(false);
        loginView.browser.getWebView().getSettings().setDisplayZoomControls(false);
        loginView.browser.getWebView().getSettings().setUseWideViewPort(true);
        loginView.browser.getWebView().getSettings().setAllowFileAccess(true);
        loginView.browser.getWebView().getSettings().setAppCacheEnabled(true);
        loginView.browser.getWebView().getSettings().setDomStorageEnabled(true);
        loginView.browser.getWebView().getSettings().setDatabaseEnabled(true);
        loginView.browser.getWebView().getSettings().setJavaScriptEnabled(true);
        loginView.browser.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        loginView.browser.getWebView().getSettings().setTextZoom(100);
        loginView.browser.getWebView().getSettings().setLoadWithOverviewMode(true);
        loginView.browser.getWebView().getSettings().setMixedContentMode(0);
        loginView.browser.setOnBrowerListener(new WebEventListener(loginView));
        // Wire the JavaScript bridge to the login page's WebView
        JsBridgeManager bridgeManager = JsBridgeManager.Holder.INSTANCE;
        WebView webView = loginView.browser.getWebView();
        JsActionListener actionListener = loginView.actionListener;
        bridgeManager.bridge = new WebJsBridge();
        BaseJsBridge bridge = bridgeManager.bridge;
        bridge.webView = webView;
        bridge.actionListener = actionListener;
        String handlerName = bridge.defaultHandlerName;
        DefaultJsHandler defaultHandler = new DefaultJsHandler(bridge);
        bridge.handlers.put(handlerName, defaultHandler);
        bridgeManager.attachedView = loginView;
        NativeBridge nativeBridge = NativeBridge.Holder.INSTANCE;
        webView.getContext();
        nativeBridge.handler = new NativeBridgeHandler(loginView);
        loginView.browser.loadUrl(loginView.url);
        this.loginLayout.closeListener = new Identifiable() {
            @Override
            public void onEvent() {
                AccountLoginActivity.this.finish();
            }
        };
        SdkState.Holder.INSTANCE.activity = this;
    }

    @Override
    public void onDestroy() {
        AccountLoginView loginView = this.loginLayout;
        if (loginView != null && loginView.getBrower() != null) {
            WebBrowserView browser = this.loginLayout.getBrower();
            WebView webView = browser.webView;
            if (webView != null) {
                browser.removeView(webView);
                browser.webView = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AccountLoginView loginView = this.loginLayout;
        if (loginView != null) {
            WebContainerLayout browser = loginView.browser;
            boolean handled = true;
            if (browser != null && browser.getWebView() != null) {
                String url = loginView.browser.getWebView().getUrl();
                // On the account pages back closes the login view, elsewhere it navigates back in the WebView
                if (!TextUtils.isEmpty(url) && (url.startsWith("http://login.portal.example")
                        || url.startsWith("http://login.portal.example/login")
                        || url.startsWith("https://login.portal.example")
                        || url.startsWith("https://login.portal.example/login"))) {
                    loginView.close();
                } else if (loginView.browser.getWebView().canGoBack()) {
                    loginView.browser.getWebView().goBack();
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
}
