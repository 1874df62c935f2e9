/*
 * Creates and caches Retrofit service proxies. The constructor builds a default Retrofit and a map
 * Retrofit. Both share the OkHttp client from HttpClientHolder, the call adapter factories and the
 * JSON converter. create() resolves each class once. A @NetConfig entry matching
 * AppConfigManager.netType selects a Retrofit per resolved base URL; otherwise @MockApi selects
 * the map Retrofit and any other class gets the default one. Proxies are cached by canonical class
 * name, so later calls return the same object.
 */
package app.net.annotation;

import app.config.AppConfigManager;
import app.net.adapter.data.DataCallAdapterFactory2;
import app.url.BaseUrlManager;
import app.net.converter.JsonConverterFactory;
import app.net.http.HttpClientHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceCreator {

    public static volatile ServiceCreator instance;
    public Retrofit retrofit;
    public Retrofit mapRetrofit;
    public HttpClientHolder httpClients = HttpClientHolder.getInstance();
    /**
     * The key is the service's canonical name, so a class without one (anonymous or local) makes
     * get throw, because ConcurrentHashMap rejects null keys.
     */
    public final Map<String, Object> cachedServices = new ConcurrentHashMap<>();
    /**
     * Keyed by the resolved base URL, so services whose configs resolve to the same URL share one
     * Retrofit.
     */
    public final Map<String, Retrofit> retrofitByBaseUrl = new ConcurrentHashMap<>();

    public RxJava2CallAdapterFactory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    public DataCallAdapterFactory2 dataCallAdapterFactory = new DataCallAdapterFactory2();
    public JsonConverterFactory jsonConverterFactory = new JsonConverterFactory();

    public ServiceCreator() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseUrlManager.getInstance().getBaseUrl());
        builder.client(httpClients.httpClient);
        // Retrofit asks call adapter factories in the order they were added, so RxJava return
        // types go to the RxJava factory first and the rest fall to dataCallAdapterFactory.
        builder.addCallAdapterFactory(rxJavaCallAdapterFactory);
        builder.addCallAdapterFactory(dataCallAdapterFactory);
        builder.addConverterFactory(jsonConverterFactory);
        retrofit = builder.build();

        Retrofit.Builder mapBuilder = new Retrofit.Builder();
        String baseUrl;
        synchronized (BaseUrlManager.getInstance()) {
            baseUrl = AppConfigManager.getInstance().getConfig().getMapBaseUrl();
        }
        mapBuilder.baseUrl(baseUrl);
        mapBuilder.client(httpClients.httpClient);
        mapBuilder.addCallAdapterFactory(rxJavaCallAdapterFactory);
        mapBuilder.addCallAdapterFactory(dataCallAdapterFactory);
        mapBuilder.addConverterFactory(jsonConverterFactory);
        mapRetrofit = mapBuilder.build();
    }

    /**
     * Double-checked locking; because instance is volatile, a thread never sees a partly built
     * ServiceCreator.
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

    public <T> T create(final Class<T> serviceClass) {
        String key = serviceClass.getCanonicalName();
        Object serviceInstance = cachedServices.get(key);

        if (serviceInstance == null) {
            boolean handled = false;
            NetConfig config = serviceClass.getAnnotation(NetConfig.class);
            NetConfigs configs = serviceClass.getAnnotation(NetConfigs.class);

            // A single @NetConfig is found directly. Repeated ones are wrapped by the compiler
            // into @NetConfigs, and then getAnnotation(NetConfig.class) returns null, hence both
            // lookups.
            if (configs != null || config != null) {
                NetConfig[] configArray;
                if (configs != null) {
                    configArray = configs.value();
                } else {
                    configArray = new NetConfig[]{config};
                }

                String netType = AppConfigManager.getInstance().netType;
                // The first entry whose netType equals the current one wins. For example, with
                // entries for "a" and "b" and a current netType of "b", the second entry's URL is
                // used. With no match, handled stays false and the fallback below applies.
                for (NetConfig eachConfig : configArray) {
                    if (eachConfig.netType().equals(netType)) {
                        handled = true;
                        String baseUrl = AppConfigManager.getInstance().baseUrlFor(eachConfig.baseUrl());
                        Retrofit retrofitInstance = retrofitByBaseUrl.get(baseUrl);
                        if (retrofitInstance == null) {
                            Retrofit.Builder builder = new Retrofit.Builder();
                            builder.baseUrl(baseUrl);
                            builder.client(httpClients.httpClient);
                            builder.addCallAdapterFactory(rxJavaCallAdapterFactory);
                            builder.addCallAdapterFactory(dataCallAdapterFactory);
                            builder.addConverterFactory(jsonConverterFactory);
                            retrofitInstance = builder.build();
                            retrofitByBaseUrl.put(baseUrl, retrofitInstance);
                        }

                        serviceInstance = retrofitInstance.create(serviceClass);
                        break;
                    }
                }
            }

            if (!handled) {
                // MockApi 注解时，使用地图 baseUrl 的 retrofit
                MockApi mockApi = serviceClass.getAnnotation(MockApi.class);
                if (mockApi != null) {
                    serviceInstance = mapRetrofit.create(serviceClass);
                } else {
                    serviceInstance = retrofit.create(serviceClass);
                }
            }
            cachedServices.put(serviceClass.getCanonicalName(), serviceInstance);
        }

        return (T) serviceInstance;
    }

    /**
     * obtainService, getService and obtainRetrofitService all delegate to create and return the
     * same cached proxy.
     */
    public <T> T obtainService(Class<T> serviceClass) {
        return create(serviceClass);
    }

    public <T> T getService(Class<T> serviceClass) {
        return create(serviceClass);
    }

    public <T> T obtainRetrofitService(Class<T> serviceClass) {
        return create(serviceClass);
    }
}
