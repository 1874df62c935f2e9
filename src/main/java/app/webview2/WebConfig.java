/*
 * Lazily created singleton that holds the home and server addresses. It decides whether the scheme
 * handler takes over a clicked link and which resource requests are answered locally. Requests
 * with a listed scheme get a bundled page. GET requests to the home or server host and port,
 * outside /static and /game, are served from the resource cache, and the index URL maps to
 * index.html.
 */
package app.webview2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.url.BaseUrlManager;
import app.webview.cache.ResourceCache;
import app.webview.callback.ArticleFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public class WebConfig {

    public static final String[] schemes = {"ftp"};

    /**
     * Both URIs are parsed once, when the singleton is built; the host and port comparisons below
     * use these parsed values.
     */
    public final Uri homeUri = Uri.parse(BaseUrlManager.getInstance().getHomeUrl());
    public final Uri serverUri = Uri.parse(BaseUrlManager.getInstance().getServerUrl());
    public SchemeHandler schemeHandler = SchemeHandler.getInstance();

    public static volatile WebConfig instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    static WebConfig getInstance() {
        if (instance == null) {
            synchronized (WebConfig.class) {
                if (instance == null) {
                    instance = new WebConfig();
                }
            }
        }
        return instance;
    }

    public boolean myShouldOverrideUrlLoading(String url, ArticleFragment host) {
        // Empty or null URLs never reach the scheme handler and are never overridden.
        return !TextUtils.isEmpty(url) && schemeHandler.handleUrl(url, host);
    }

    public WebResourceResponse myInterceptResponse(WebResourceRequest request, String indexUrl) {

        String scheme = request.getUrl().getScheme();

        if (null != scheme) {
            if (Arrays.asList(WebConfig.schemes).contains(scheme)) {
                try {
                    // The response body is a local asset. If the asset cannot be opened, null lets
                    // the WebView load the request normally.
                    InputStream inputStream = MyApplication.getAppContext().getAssets().open("forbidHTML");
                    return new WebResourceResponse("text/html", "utf-8", inputStream);
                } catch (IOException e) {
                    return null;
                }
            } else {

                boolean shouldCache = false;
                String uriHost = request.getUrl().getHost();
                String uriPath = request.getUrl().getPath();
                if (uriHost != null) {
                    Uri uri = request.getUrl();
                    // A host matches only when both host and port agree. getPort returns -1 when
                    // no port is written, so an explicit default port does not match an implicit
                    // one.
                    boolean thisIsServer = serverUri.getHost().equals(uri.getHost()) && serverUri.getPort() == uri.getPort();
                    boolean gotoServer = thisIsServer || homeUri.getHost().equals(uri.getHost()) && homeUri.getPort() == uri.getPort();
                    if (gotoServer) {
                        if (uriPath != null) {
                            // Any path starting with /static or /game, such as /static/app.js,
                            // goes to the network; a path like /news is looked up in the cache.
                            shouldCache = !(uriPath.startsWith("/static") || uriPath.startsWith("/game"));
                        } else {
                            shouldCache = true;
                        }
                    }
                }

                if ("GET".equalsIgnoreCase(request.getMethod()) && shouldCache) {
                    ResourceCache cache = ResourceCache.INSTANCE;
                    // The request must equal the full index URL and the cache must be ready.
                    // Otherwise an index request falls through to the path lookup below.
                    if (indexUrl != null && indexUrl.equals(request.getUrl().toString()) && cache.isReady()) {//the index page

                        return cache.loadResource("index.html");
                    } else {
                        String path = request.getUrl().getPath();
                        if (path != null) {
                            // Other pages of the site come from the offline bundle's files too.
                            return cache.loadResource(path);
                        }
                    }
                }
                // Non-GET requests, requests to other hosts and excluded paths are left to the
                // network.
                return null;
            }
        }
        // Requests without a scheme also fall through to the network.
        return null;
    }
}
