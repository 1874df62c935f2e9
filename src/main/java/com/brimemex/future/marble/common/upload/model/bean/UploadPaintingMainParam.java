/*
 * Request body for uploading paintings: a language, an item id and the list of per-image
 * UploadPaintingParam entries.
 */
package com.brimemex.future.marble.common.upload.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UploadPaintingMainParam {
    @JSONField(name = "language")
    public String language;
    @JSONField(name = "itemId")
    public String itemId;
    /**
     * Unlike UploadPicMainParam, this body has no source or module field. The list is stored by
     * reference.
     */
    @JSONField(name = "imageList")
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
