package app.url;

import app.config.AppConfigManager;

/**
 * The app's base URLs, read from the current AppConfigManager config on every call: the API
 * (base, server, session key), the images, and the mobile site for H5 pages (H5, web host, home).
 */
public class BaseUrlManager {
    public static volatile BaseUrlManager instance;

    public static BaseUrlManager getInstance() {
        if (instance == null) {
            synchronized (BaseUrlManager.class) {
                if (instance == null) {
                    instance = new BaseUrlManager();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        return AppConfigManager.getInstance().getConfig().getNormalBaseUrl();
    }

    public String baseUrl() {
        return getBaseUrl();
    }

    public String getServerUrl() {
        return getBaseUrl();
    }

    public String getSecondaryUrl() {
        return getBaseUrl();
    }

    public String getSessionKey() {
        return getBaseUrl();
    }

    public String getImageBaseUrl() {
        return AppConfigManager.getInstance().getConfig().getImageBaseUrl();
    }

    public String getH5Url() {
        return AppConfigManager.getInstance().getConfig().getMobileFutureSiteBaseUrl();
    }

    public String getWebHost() {
        return getH5Url();
    }

    public String getWebBaseUrl() {
        return getH5Url();
    }

    public String getHomeUrl() {
        return getH5Url();
    }

    public String getPrimaryUrl() {
        return getH5Url();
    }
}
