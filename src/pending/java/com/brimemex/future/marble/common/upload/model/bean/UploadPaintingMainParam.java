package com.brimemex.future.marble.common.upload.model.bean;

import d.d.a.n.b;

import java.util.List;

/**
 * Like UploadPicMainParam but without source and module, and its imageList holds
 * UploadPaintingParam entries.
 */
public class UploadPaintingMainParam {
    @b(name = "language")
    public String language;
    @b(name = "itemId")
    public String itemId;
    @b(name = "imageList")
    public List<UploadPaintingParam> imageList;

    public List<UploadPaintingParam> getImageList() {
        return imageList;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLanguage() {
        return language;
    }

    public void setImageList(List<UploadPaintingParam> imageList) {
        this.imageList = imageList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
