/*
 * A fastjson bean for a page's detail data holding three lists: "menuarray" entries are parsed as
 * CatalogBean objects, while "imgarray" and "capturearray" are plain string lists.
 */
package com.brimemex.future.marble.moudle.webview.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class H5DetailInfo {
    /**
     * Each element of "menuarray" must be a JSON object shaped like CatalogBean. A key missing
     * from the JSON leaves its list null.
     */
    @JSONField(name = "menuarray")
    public List<CatalogBean> catalogs;
    @JSONField(name = "imgarray")
    public List<String> imageUrls;
    @JSONField(name = "capturearray")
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
