/*
 * Tracks per-url listeners and hooks them into an OkHttp client through a network interceptor that
 * sees every request and response, including each redirect hop. Callers register with addListener
 * before the request runs. The interceptor then looks the url up and wraps request or response
 * bodies so that written or read bytes report progress on the main thread. On a redirect it
 * re-registers the listener lists under the Location url. A url containing ?xxZhu= is sent without
 * that suffix, while the full url travels in the Marble header and stays the map key; every map
 * access in the interceptor and addListener holds the DownloadManager.class lock.
 */
package net.zendezo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton entry point getInstance().
 * To add progress listeners, call addListener(url, listener). Progress updates are
 * throttled to the interval.
 */
public final class DownloadManager {
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile DownloadManager instance;
    public final OkHttpClient client;
    /**
     * Listener lists for request-body progress, keyed by the url as the caller gave it. As a
     * WeakHashMap, an entry may be dropped once its key string is no longer reachable elsewhere.
     */
    public final Map<String, List<DownloadListener>> listeners = new WeakHashMap<>();
    /**
     * Listener lists for response-body progress, filled by addListener and extended to redirect
     * targets by handleRedirect.
     */
    public final Map<String, List<DownloadListener>> redirectListeners = new WeakHashMap<>();
    /**
     * Minimum milliseconds between progress callbacks; it is passed to each wrapped body when that
     * body is created, so a change affects only later requests.
     */
    public int interval = 150;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first from each building one.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A network interceptor runs once per hop, so it also sees each 3xx response before OkHttp
        // follows it, which is what lets handleRedirect move listeners along.
        builder.addNetworkInterceptor(interceptor);
        builder.followRedirects(true);
        client = builder.build();
    }

    /**
     * Takes the same class lock as the interceptor, so a list is never created or grown while a
     * request is reading it. Adding the same listener twice for one url stores it twice.
     */
    public void addListener(String url, DownloadListener listener) {
        List<DownloadListener> list;
        synchronized (DownloadManager.class) {
            list = redirectListeners.get(url);
            if (list == null) {
                list = new LinkedList<>();
                redirectListeners.put(url, list);
            }
            list.add(listener);
        }
    }

    public final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // 修改请求头信息：将Accept-Encoding置空
            request = request.newBuilder().header("Accept-Encoding", "").build();

            // The url is read before any rewrite, so the upload lookup below and the Marble header
            // both use the full url with its suffix.
            String url = request.url().toString();
            // 去掉?xxZhu=参数后再请求，原始url放在Marble请求头中
            if (url.contains("?xxZhu=")) {
                request = request.newBuilder().url(url.substring(0, url.indexOf("?xxZhu="))).header("Marble", url).build();
            }
            // 有上传监听时包装请求体以回调进度
            synchronized (DownloadManager.class) {
                if (listeners.containsKey(url)) {
                    List<DownloadListener> list = listeners.get(url);
                    request = request.newBuilder().method(request.method(), new ThrottledProgressBody(mainHandler, request.body(), list, interval)).build();
                }
            }

            Response response = chain.proceed(request);
            if (response != null) {
                Request sentRequest = response.request();
                // 优先用Marble请求头中的原始url作为key
                String currentUrl = sentRequest.url().toString();
                // Without the Marble header the key would be the url actually sent, and a suffixed
                // registration would not match after stripping.
                if (!TextUtils.isEmpty(sentRequest.header("Marble"))) {
                    currentUrl = response.request().header("Marble");
                }

                synchronized (DownloadManager.class) {
                    if (response.isRedirect()) {
                        // 重定向：把监听器登记到新地址上
                        handleRedirect(listeners, response, currentUrl);
                        String newKey = handleRedirect(redirectListeners, response, currentUrl);
                        if (!TextUtils.isEmpty(newKey) && newKey.contains("?xxZhu=")) {
                            // Location gets the url with the ?xxZhu= suffix, so the request that
                            // follows carries the suffix and is keyed the same way. The rebuilt
                            // response differs from the received one only in its Location header.
                            Headers headers = response.headers().newBuilder().set("Location", newKey).build();
                            response = response.newBuilder().headers(headers).build();
                        }
                    } else if (response.body() != null && redirectListeners.containsKey(currentUrl)) {
                        // 有下载监听时包装响应体以回调进度
                        List<DownloadListener> list = redirectListeners.get(currentUrl);
                        // Only non-redirect responses with a body are wrapped, so progress
                        // reflects the final hop's bytes rather than a redirect's.
                        ResponseBody progressBody = new ThrottledResponseBody(mainHandler, response.body(), list, interval);
                        response = response.newBuilder().body(progressBody).build();
                    }
                }
            }

            return response;
        }
    };

    /**
     * Snapshots the list into an array before posting, so listeners added or removed after this
     * call do not change who is told; every listener gets id -1 on the main thread. Does nothing
     * when the key is absent.
     */
    public final void notifyError(Map<String, List<DownloadListener>> listeners, final String key, final Exception e) {
        if (listeners.containsKey(key)) {
            List<DownloadListener> list = listeners.get(key);
            DownloadListener[] listenerArray = list.toArray(new DownloadListener[list.size()]);
            mainHandler.post(() -> {
                for (int i = 0; i < listenerArray.length; i++) {
                    listenerArray[i].onError(-1, e);
                }
            });
        }
    }

    /**
     * Same snapshot-and-post pattern as notifyError, handing each listener newKey rather than key,
     * so the url reached after redirects can be reported.
     */
    public final void notifySuccess(Map<String, List<DownloadListener>> listeners, final String key, final String newKey) {
        if (listeners.containsKey(key)) {
            List<DownloadListener> list = listeners.get(key);
            DownloadListener[] listenerArray = list.toArray(new DownloadListener[list.size()]);
            mainHandler.post(() -> {
                for (int i = 0; i < listenerArray.length; i++) {
                    listenerArray[i].onSuccess(newKey);
                }
            });
        }
    }

    /**
     * Copies the listeners of key onto the response's Location url and returns that url. It
     * returns null when key has no listeners, and the raw header value when Location is empty. The
     * old key stays registered.
     */
    public final String handleRedirect(Map<String, List<DownloadListener>> listeners, Response response, String key) {
        List<DownloadListener> list = null;
        String redirectUrl = null;
        if ((list = listeners.get(key)) != null && list.size() > 0) {
            redirectUrl = response.header("Location");
            if (!TextUtils.isEmpty(redirectUrl)) {
                if (key.contains("?xxZhu=") && !redirectUrl.contains("?xxZhu=")) {
                    redirectUrl = new StringBuilder(redirectUrl)
                            .append(key.substring(key.indexOf("?xxZhu="), key.length()))
                            .toString();
                }
                if (!listeners.containsKey(redirectUrl)) {
                    // The same list object is stored under both urls, so a later addListener on
                    // either url reaches both.
                    listeners.put(redirectUrl, list);
                } else {
                    List<DownloadListener> redirectList = listeners.get(redirectUrl);
                    // When the target already has a list, listeners are merged in without
                    // duplicates, compared with equals.
                    for (DownloadListener l : list) {
                        if (!redirectList.contains(l)) {
                            redirectList.add(l);
                        }
                    }
                }
            }
        }

        return redirectUrl;
    }

}
