/*
 * Holds the body of the image search request that searchByUrl fills in: language, page, size,
 * keyword, item id, image type and scope. Each fastjson JSONField annotation fixes the JSON key to
 * the field's own name, so serialization does not depend on getter naming. All fields are plain
 * ints and Strings with matching getters and setters.
 */
package com.brimemex.future.marble.AHcommon.Image;

import com.alibaba.fastjson.annotation.JSONField;

public class ImageMatchResultRequest {
    @JSONField(name = "imageType")
    public int imageType;
    @JSONField(name = "itemId")
    public String itemId;
    @JSONField(name = "keyword")
    public String keyword;
    @JSONField(name = "language")
    public String language;
    /**
     * searchByUrl sends 1 here while resetting the view model's pageIndex to 0.
     */
    @JSONField(name = "page")
    public int page;
    @JSONField(name = "scope")
    public int scope;
    /**
     * Set from the view model's pageSize.
     */
    @JSONField(name = "size")
    public int size;

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
