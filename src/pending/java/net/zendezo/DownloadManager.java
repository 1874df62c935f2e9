package net.zendezo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import g1.b0;
import g1.c0;
import g1.e0;
import g1.h0;
import g1.j0;
import g1.v;
import g1.w;
import g1.y;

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
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public static volatile DownloadManager instance;
    public final b0 client;
    /**
     * The url keys are held weakly: an entry can drop out once nothing else references that key
     * string.
     */
    public final Map<String, List<DownloadListener>> listeners = new WeakHashMap<>();
    public final Map<String, List<DownloadListener>> redirectListeners = new WeakHashMap<>();
    /**
     * Minimum milliseconds between progress notifications.
     */
    public int interval = 150;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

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
        b0.a builder = new b0.a();
        // interceptor is already set here, because field initializers run before the constructor
        // body.
        builder.d_4.add(interceptor);
        builder.f_3 = true;
        client = new b0(builder);
    }

    /**
     * This registers on redirectListeners, the map that drives response, or download, progress.
     * Repeated calls for the same url append to one list.
     */
    public void addListener(String url, DownloadListener listener) {
        List<DownloadListener> list;
        synchronized (DownloadManager.class) {
            list = redirectListeners.get(url);
            if (list == null) {
                list = new LinkedList<>();
                redirectListeners.put(url, list);
            }
        }
        list.add(listener);
    }

    public final y interceptor = new y() {
        @Override
        public h0 a(y.a chain) throws IOException {
            e0 request = chain.T();
            // 修改请求头信息：将Accept-Encoding置空
            e0.a headerBuilder = new e0.a(request);
            headerBuilder.c.g("Accept-Encoding", "");
            request = headerBuilder.b();

            String url = request.b_4.j_3;
            // 去掉?xxZhu=参数后再请求，原始url放在Marble请求头中
            if (url.contains("?xxZhu=")) {
                e0.a requestBuilder = new e0.a(request);
                // url keeps the full value with ?xxZhu=, so the listeners lookup below is keyed by
                // the original url.
                requestBuilder.i(url.substring(0, url.indexOf("?xxZhu=")));
                requestBuilder.c.g("Marble", url);
                request = requestBuilder.b();
            }
            // 有上传监听时包装请求体以回调进度
            if (listeners.containsKey(url)) {
                List<DownloadListener> list = listeners.get(url);
                e0.a requestBuilder = new e0.a(request);
                // The wrapper copies the list into an array now, so listeners added later are not
                // notified for this request.
                requestBuilder.e(request.c, new ThrottledProgressBody(mainHandler, request.e_3, list, interval));
                request = requestBuilder.b();
            }

            h0 response = chain.d(request);
            if (response != null) {
                e0 sentRequest = response.b;
                // 优先用Marble请求头中的原始url作为key
                String currentUrl = sentRequest.b_4.j_3;
                if (!TextUtils.isEmpty(sentRequest.b("Marble"))) {
                    currentUrl = response.b.b("Marble");
                }

                if (response.f()) {
                    // 重定向：把监听器登记到新地址上
                    handleRedirect(listeners, response, currentUrl);
                    // Both maps move their listeners to the Location target. Only the
                    // redirectListeners result decides whether Location is rewritten.
                    String newKey = handleRedirect(redirectListeners, response, currentUrl);
                    if (!TextUtils.isEmpty(newKey) && newKey.contains("?xxZhu=")) {
                        e0 originalRequest = response.b;
                        c0 protocol = response.c;
                        int code = response.e_3;
                        String message = response.d_4;
                        v handshake = response.f;
                        w.a headers = response.g.g();
                        j0 body = response.h;
                        h0 networkResponse = response.i;
                        h0 cacheResponse = response.j_3;
                        h0 priorResponse = response.k;
                        long sentRequestAtMillis = response.l;
                        long receivedResponseAtMillis = response.m;
                        g1.m0.d.c exchange = response.n;
                        // Location gets the url with the ?xxZhu= suffix, so the request that
                        // follows carries the suffix and is keyed the same way.
                        headers.g("Location", newKey);
                        // These checks match the ones the response builder makes. The rebuilt
                        // response differs from the received one only in its Location header.
                        if (code < 0) {
                            throw new IllegalStateException("code < 0: " + code);
                        }
                        if (originalRequest == null) {
                            throw new IllegalStateException("request == null");
                        }
                        if (protocol == null) {
                            throw new IllegalStateException("protocol == null");
                        }
                        if (message == null) {
                            throw new IllegalStateException("message == null");
                        }
                        response = new h0(originalRequest, protocol, message, code, handshake, headers.d(), body,
                                networkResponse, cacheResponse, priorResponse, sentRequestAtMillis,
                                receivedResponseAtMillis, exchange);
                    }
                } else if (response.h != null && redirectListeners.containsKey(currentUrl)) {
                    // 有下载监听时包装响应体以回调进度
                    List<DownloadListener> list = redirectListeners.get(currentUrl);
                    e0 originalRequest = response.b;
                    c0 protocol = response.c;
                    int code = response.e_3;
                    String message = response.d_4;
                    v handshake = response.f;
                    w.a headers = response.g.g();
                    j0 body = response.h;
                    h0 networkResponse = response.i;
                    h0 cacheResponse = response.j_3;
                    h0 priorResponse = response.k;
                    long sentRequestAtMillis = response.l;
                    long receivedResponseAtMillis = response.m;
                    g1.m0.d.c exchange = response.n;
                    // The rebuilt response differs only in its body, which reports read progress
                    // on mainHandler. The listener list is copied when the body is built.
                    ThrottledResponseBody progressBody = new ThrottledResponseBody(mainHandler, body, list, interval);
                    if (code < 0) {
                        throw new IllegalStateException("code < 0: " + code);
                    }
                    if (originalRequest == null) {
                        throw new IllegalStateException("request == null");
                    }
                    if (protocol == null) {
                        throw new IllegalStateException("protocol == null");
                    }
                    if (message == null) {
                        throw new IllegalStateException("message == null");
                    }
                    response = new h0(originalRequest, protocol, message, code, handshake, headers.d(), progressBody,
                            networkResponse, cacheResponse, priorResponse, sentRequestAtMillis,
                            receivedResponseAtMillis, exchange);
                }
            }

            return response;
        }
    };

    /**
     * The list is copied to an array before posting, so the main thread iterates a snapshot.
     * onError always receives -1 as the id.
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
     * Same snapshotting as notifyError; listeners receive newKey, not key.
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
     * Returns null when key has no listeners or an empty list. Otherwise it returns the Location
     * value, which can be empty. The old key keeps its list.
     */
    public final String handleRedirect(Map<String, List<DownloadListener>> listeners, h0 response, String key) {
        List<DownloadListener> list = null;
        String redirectUrl = null;
        if ((list = listeners.get(key)) != null && list.size() > 0) {
            redirectUrl = response.b("Location");
            if (!TextUtils.isEmpty(redirectUrl)) {
                // Carries the suffix over: key "a?xxZhu=1" with Location "b" becomes "b?xxZhu=1".
                if (key.contains("?xxZhu=") && !redirectUrl.contains("?xxZhu=")) {
                    redirectUrl = new StringBuilder(redirectUrl)
                            .append(key.substring(key.indexOf("?xxZhu="), key.length()))
                            .toString();
                }
                if (!listeners.containsKey(redirectUrl)) {
                    // The same list object is now shared by both urls.
                    listeners.put(redirectUrl, list);
                } else {
                    List<DownloadListener> redirectList = listeners.get(redirectUrl);
                    // Merges into the existing list and skips listeners already present.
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
