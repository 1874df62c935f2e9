package app.config;

import com.brimemex.dls.marble.config.NetAppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the server addresses of each net type and the one in use (netType, "release" unless
 * changed). The system property {@value #BASE_URL_PROPERTY}, when set (e.g.
 * "http://127.0.0.1:8080"), points every base URL at that address, those of the @NetConfig
 * services included; tests and the start use it to reach the stand-in backend.
 */
public class AppConfigManager {
    public static final String BASE_URL_PROPERTY = "marble.baseUrl";

    public static volatile AppConfigManager instance;

    public String netType = "release";
    public String currentConfigKey = netType;
    public Map<String, NetAppConfig> configs = new HashMap<>();
    /** The address of {@value #BASE_URL_PROPERTY}, or null when every URL keeps its own host. */
    public final String baseUrlOverride = System.getProperty(BASE_URL_PROPERTY);

    public AppConfigManager() {
        configs.put("release", config("https://api.example", "https://images.example",
                "https://webapp.example", "https://map.api.example"));
        configs.put("preview", config("https://api-preview.example", "https://images-preview.example",
                "https://preview.webapp.example", "https://map.api-preview.example"));
    }

    private NetAppConfig config(String base, String image, String site, String map) {
        String override = baseUrlOverride;
        return override == null ? new NetAppConfig(base, image, site, map) : new NetAppConfig(override, override, override, override);
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    public static AppConfigManager getIntance() {
        return getInstance();
    }

    /** Drops the instance, so the next getInstance reads the configs and the setting again. */
    public static void reset() {
        instance = null;
    }

    public NetAppConfig getConfig() {
        return configs.get(currentConfigKey);
    }

    public NetAppConfig getNetConfig() {
        return getConfig();
    }

    public String getEnv() {
        return netType;
    }

    /** The base URL a @NetConfig entry names, unless the setting points every URL elsewhere. */
    public String baseUrlFor(String configured) {
        return baseUrlOverride == null ? configured : baseUrlOverride;
    }
}
