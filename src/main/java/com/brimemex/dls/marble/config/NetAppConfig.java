package com.brimemex.dls.marble.config;

/**
 * The server addresses of one net type (preview or release): the API base URL, the image host,
 * the mobile site (H5 pages) and the map service.
 */
public class NetAppConfig implements Cloneable {
    public String normalBaseUrl;
    public String imageBaseUrl;
    public String mobileFutureSiteBaseUrl;
    public String mapBaseUrl;

    public NetAppConfig(String normalBaseUrl, String imageBaseUrl, String mobileFutureSiteBaseUrl, String mapBaseUrl) {
        this.normalBaseUrl = normalBaseUrl;
        this.imageBaseUrl = imageBaseUrl;
        this.mobileFutureSiteBaseUrl = mobileFutureSiteBaseUrl;
        this.mapBaseUrl = mapBaseUrl;
    }

    public String getNormalBaseUrl() {
        return normalBaseUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getMobileFutureSiteBaseUrl() {
        return mobileFutureSiteBaseUrl;
    }

    public String getMapBaseUrl() {
        return mapBaseUrl;
    }

    @Override
    public NetAppConfig clone() throws CloneNotSupportedException {
        return (NetAppConfig) super.clone();
    }
}
