package com.brimemex.future.marble.moudle.webview.model.bean;

import d.d.a.n.b;

import java.util.List;

/**
 * Detail data for a page. Any list is null when never set, and the getters return the stored list
 * itself rather than a copy.
 */
public class H5DetailInfo {
    @b(name = "menuarray")
    public List<CatalogBean> catalogs;
    @b(name = "imgarray")
    public List<String> imageUrls;
    @b(name = "capturearray")
    public List<String> captureArray;

    public List<String> getCaptureArray() {
        return captureArray;
    }

    public void setCaptureArray(List<String> captureArray) {
        this.captureArray = captureArray;
    }

    public List<CatalogBean> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<CatalogBean> catalogs) {
        this.catalogs = catalogs;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
