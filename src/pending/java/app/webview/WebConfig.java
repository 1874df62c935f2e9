/*
 * Lazily created singleton that decides what WebView requests and navigations become. interceptUri
 * serves a bundled forbid page for blocked schemes. For GET requests to the primary or secondary
 * host and port, outside /static and /game, it answers from ResourceCache: index.html for the home
 * URL once the cache is ready, otherwise the request path. Every other case returns null, so the
 * WebView fetches normally. handleCustomUrl passes non-empty URLs to SchemeHandler.
 */
package app.webview;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bratelor.dls.marble.baseui.webview.model.SchemeHandler;

import app.util6.CommonUtils;
import app.webview.cache.ResourceCache;
import app.webview.fragment.WebFragment;
import base.url.BaseUrlManager;
import p0.y.c.j;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class WebConfig {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile WebConfig instance;
    public static final String[] blockedSchemes = new String[]{"ftp"};

    public BaseUrlManager endpointConfig;
    public final Uri primaryUri;
    public final Uri secondaryUri;

    public SchemeHandler schemeHandler;

    public WebConfig(){
        endpointConfig = BaseUrlManager.getInstance();
        // Both base URIs are parsed once here, so this instance never re-reads the endpoint URLs.
        this.primaryUri = Uri.parse(endpointConfig.getPrimaryUrl());
        this.secondaryUri = Uri.parse(endpointConfig.getSecondaryUrl());
        schemeHandler = SchemeHandler.getInstance();
    }

    public static WebConfig getInstance(){
        if(instance == null){
            synchronized (WebConfig.class){
                if(instance ==null){
                    instance = new WebConfig();
                }
            }
        }
        return instance;
    }

    public WebResourceResponse interceptUri(WebResourceRequest request, String homeUrl){
        Uri url = request.getUrl();
        WebResourceResponse response = null;
        ResourceCache resourceCache = ResourceCache.instance;
        String scheme = url.getScheme();
        // A request URL without a scheme is never intercepted.
        if (scheme == null) {
            return null;
        }
        if (Arrays.asList(blockedSchemes).contains(scheme)) {
            // 被禁止的 scheme 返回本地的禁止页面
            try {
                InputStream stream = CommonUtils.appContext.getAssets().open("forbidHTML");
                response = new WebResourceResponse("text/html", "utf-8", stream);
            } catch (IOException e) {
            }
        } else {
            String host = url.getHost();
            String path = url.getPath();
            boolean isPort = false;
            if (host != null) {
                // Host and port must both match one base URI; Uri.getPort gives -1 when no port is
                // written, so "host:443" does not match a base URI written without a port.
                isPort = secondaryUri.getHost().equals(url.getHost()) && secondaryUri.getPort() == url.getPort()
                        || primaryUri.getHost().equals(url.getHost()) && primaryUri.getPort() == url.getPort();
            }
            // 只处理本站点下非 /static、/game 路径的 GET 请求
            boolean isStaticPath = path != null && (path.startsWith("/static") || path.startsWith("/game"));
            if ("GET".equalsIgnoreCase(request.getMethod()) && isPort && !isStaticPath) {
                // The home page is matched on the full URL string, query included; while the cache
                // is not ready it falls through to loading by path.
                if ((homeUrl != null) && homeUrl.equals(url.toString()) && resourceCache.isReady()) {
                    response = resourceCache.load("index.html");
                } else {
                    path = url.getPath();
                    if (path != null) {
                        // Example: a GET for /js/app.js on the primary host and port is looked up
                        // in the cache under "/js/app.js".
                        response = resourceCache.load(path);
                    }
                }
            }
        }
        return response;
    }

    public boolean handleCustomUrl(String urlStr, WebFragment presenter){
        // Null or empty URLs are declined, so shouldOverrideUrlLoading lets the WebView load them
        // itself.
        if(TextUtils.isEmpty(urlStr)){
            return false;
        }
        return schemeHandler.handleUrl(urlStr, presenter);
    }
}
