package net.jalvovia.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of http responses, keyed by url, each entry with its own expiration time.
 */
public class ResponseCache {

    public  int maxSize;
    public static long defaultTimeout = 60 * 1000;

    public final LruCache<String, String> cache;
    public static final ConcurrentHashMap<String, Boolean> cacheableMethods;

    static {
        cacheableMethods = new ConcurrentHashMap<String, Boolean>(
                10);
        cacheableMethods.put(Http.Method.GET.value,
                true);
        // allocated but never kept
        new ConcurrentHashMap<String, Boolean>(
                10);
    }

    public ResponseCache() {
        // Budget in characters, since SizedStringCache weighs each value by its length: 102,400.
        maxSize = 1024 * 100;
        defaultTimeout = 60 * 1000;
        cache = new SizedStringCache(this, maxSize);
    }

    /**
     * @param url
     *            must not be null
     * @param content
     *            for each URL,we only save the last response.
     * @param timeout
     *            must be at least 1
     */
    public void put(String url, String content, long timeout) {
        // A null url or content, or a timeout below 1 ms, is dropped without storing anything.
        if (url == null || content == null || timeout < 1) {
            return;
        }
        // Absolute deadline in ms: a timeout of 60,000 stored at time T expires at T + 60,000.
        long expirationTime = System.currentTimeMillis() + timeout;
        cache.put(url, content, expirationTime);
    }

    @SuppressLint("DefaultLocale")
	public boolean isCacheableMethod(String method) {
        if (TextUtils.isEmpty(method)) {
            return false;
        }
        // The lookup is upper-cased, so "get" matches GET; methods absent from the map are not
        // cacheable.
        Boolean cacheable = cacheableMethods.get(method.toUpperCase());
        return cacheable != null ? cacheable.booleanValue() : false;
    }
}
