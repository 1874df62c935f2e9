package app.net.annotation;

import app.config.AppConfigManager;
import app.env.BaseUrlManager;
import app.net.adapter.data.DataCallAdapterFactory2;
import app.net.adapter.retry.RetryCallAdapterFactory;
import app.net.converter.JsonConverterFactory;
import app.net.http.HttpClientHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l1.h0;

/**
 * Builds API service instances and caches them by interface name.
 */
public class ServiceCreator {

    public static volatile ServiceCreator instance;
    public h0 retrofit;
    public h0 mapRetrofit;
    public HttpClientHolder httpClients = HttpClientHolder.getInstance();
    public final Map<String, Object> cachedServices = new ConcurrentHashMap<>();
    public final Map<String, h0> retrofitByBaseUrl = new ConcurrentHashMap<>();

    public RetryCallAdapterFactory loggingInterceptor = new RetryCallAdapterFactory(null, false);
    public DataCallAdapterFactory2 headerInterceptor = new DataCallAdapterFactory2();
    public JsonConverterFactory jsonConverterFactory = new JsonConverterFactory();

    /**
     * The default and map instances share one http client and the same factories, so only their
     * base URL differs.
     */
    public ServiceCreator() {
        h0.b b = new h0.b();
        b.c(BaseUrlManager.getInstance().getBaseUrl());
        b.e(httpClients.httpClient);
        b.a(loggingInterceptor);
        b.a(headerInterceptor);
        b.b(jsonConverterFactory);
        retrofit = b.d();

        h0.b b2 = new h0.b();
        String baseUrl;
        // Holds the BaseUrlManager monitor while reading the map base URL from AppConfigManager.
        synchronized (BaseUrlManager.getInstance()) {
            baseUrl = AppConfigManager.getInstance().getConfig().getMapBaseUrl();
        }
        b2.c(baseUrl);
        b2.e(httpClients.httpClient);
        b2.a(loggingInterceptor);
        b2.a(headerInterceptor);
        b2.b(jsonConverterFactory);
        mapRetrofit = b2.d();
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static ServiceCreator getInstance() {
        if (instance == null) {
            synchronized (ServiceCreator.class) {
                if (instance == null) {
                    instance = new ServiceCreator();
                }
            }
        }
        return instance;
    }

    /**
     * Picks a base URL in this order: a NetConfig matching the current netType, then MockApi (map
     * base URL), then the default base URL.
     */
    public <T> T create(final Class<T> serviceClass) {
        String key = serviceClass.getCanonicalName();
        Object serviceInstance = cachedServices.get(key);

        if (serviceInstance == null) {
            boolean handled = false;
            // When NetConfig is repeated, getAnnotation(NetConfig) returns null and only
            // NetConfigs is present, so both are read.
            NetConfig config = serviceClass.getAnnotation(NetConfig.class);
            NetConfigs configs = serviceClass.getAnnotation(NetConfigs.class);

            if (configs != null || config != null) {
                NetConfig[] configArray;
                if (configs != null) {
                    configArray = configs.value();
                } else {
                    configArray = new NetConfig[]{config};
                }

                String netType = AppConfigManager.getInstance().netType;
                // Only the first matching entry is used. With no match, handled stays false and
                // the fallbacks below apply.
                for (NetConfig eachConfig : configArray) {
                    if (eachConfig.netType().equals(netType)) {
                        handled = true;
                        String baseUrl = eachConfig.baseUrl();
                        // Instances are shared by every service with the same baseUrl. Two threads
                        // may each build one, and the later put wins.
                        h0 retrofitInstance = retrofitByBaseUrl.get(baseUrl);
                        if (retrofitInstance == null) {
                            h0.b b = new h0.b();
                            b.c(baseUrl);
                            b.e(httpClients.httpClient);
                            b.a(loggingInterceptor);
                            b.a(headerInterceptor);
                            b.b(jsonConverterFactory);
                            retrofitInstance = b.d();
                            retrofitByBaseUrl.put(baseUrl, retrofitInstance);
                        }

                        serviceInstance = retrofitInstance.b(serviceClass);
                        break;
                    }
                }
            }

            // MockApi is consulted only when no NetConfig entry matched.
            if (!handled) {
                // MockApi 注解时，使用地图 baseUrl 的 retrofit
                MockApi mockApi = serviceClass.getAnnotation(MockApi.class);
                if (mockApi != null) {
                    serviceInstance = mapRetrofit.b(serviceClass);
                } else {
                    serviceInstance = retrofit.b(serviceClass);
                }
            }
            // Concurrent first calls may each create a service. The later put replaces the
            // earlier, and each caller returns the one it made.
            cachedServices.put(serviceClass.getCanonicalName(), serviceInstance);
        }

        return (T) serviceInstance;
    }
}
