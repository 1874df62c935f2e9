/*
 * Builds two OkHttp clients once through AppUtils2.createHttpClient, each with its own
 * CookieInterceptor and, in debug, body logging. Only httpClient, the one ServiceCreator uses,
 * gets a disk cache.
 */
package app.net.http;

import app.util4.AppUtils2;

import app.util6.CommonUtils;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 持有OkHttpClient的实例
 * <p>
 * 使用单例模式防止OkHttpClient被多次创建.
 */
public class HttpClientHolder {

    public static volatile HttpClientHolder instance;
    public OkHttpClient httpClient;
    public OkHttpClient client;

    /**
     * Read by CookieInterceptor on each request; when null, no extra headers are added.
     */
    public static HeaderProvider headerProvider;
    public static boolean loggingEnabled = false;

    public HttpClientHolder(boolean debug) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        if (debug) {
            httpClient = AppUtils2.createHttpClient(5, 20, 0, new CookieInterceptor(),
                    loggingInterceptor);
            client = AppUtils2.createHttpClient(5, 20, 60, new CookieInterceptor(), loggingInterceptor);
        } else {
            httpClient = AppUtils2.createHttpClient(5, 20, 0, new CookieInterceptor());
            client = AppUtils2.createHttpClient(5, 20, 60, new CookieInterceptor());
        }
        // The cache holds 10L * 1024 * 1024 = 10,485,760 bytes in the http folder of the app cache
        // dir. CommonUtils.appContext must be set before the first build.
        httpClient = httpClient.newBuilder().cache(new Cache(new File(CommonUtils.appContext.getCacheDir(), "http"), 10L * 1024 * 1024)).build();

    }

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    // getInstance always passes false, so the logging clients come only from
                    // calling the constructor directly.
                    instance = new HttpClientHolder(false);
                }
            }
        }

        return instance;
    }
}
