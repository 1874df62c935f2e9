/*
 * Request body for uploading pictures: source, language, module, item id and the list of per-image
 * UploadPicParam entries.
 */
package com.brimemex.future.marble.common.upload.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UploadPicMainParam {
    /**
     * source and module are the two fields that UploadPaintingMainParam lacks. If they are left
     * null, fastjson's default settings leave them out of the output.
     */
    @JSONField(name = "source")
    public String source;
    @JSONField(name = "language")
    public String language;
    @JSONField(name = "module")
    public String module;
    @JSONField(name = "itemId")
    public String itemId;
    /**
     * The setter keeps the caller's list rather than a copy, so later edits to that list change
     * this request.
     */
    @JSONField(name = "imageList")
    public List<UploadPicParam> imageList;

    public List<UploadPicParam> getImageList() {
        return imageList;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLanguage() {
        return language;
    }

    public String getModule() {
        return module;
    }

    public String getSource() {
        return source;
    }

    public void setImageList(List<UploadPicParam> imageList) {
        this.imageList = imageList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
