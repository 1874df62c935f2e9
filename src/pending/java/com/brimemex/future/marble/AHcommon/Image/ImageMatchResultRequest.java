package com.brimemex.future.marble.AHcommon.Image;

import d.d.a.n.b;

/**
 * Request for ImageSearchApi.getImageMatchResult. CropResultActivity.searchByUrl sets every field
 * before sending it.
 */
public class ImageMatchResultRequest {
    /**
     * Each field's annotation names the same key as the field.
     */
    @b(name = "imageType")
    public int imageType;
    @b(name = "itemId")
    public String itemId;
    @b(name = "keyword")
    public String keyword;
    @b(name = "language")
    public String language;
    /**
     * searchByUrl sends 1 for the first page.
     */
    @b(name = "page")
    public int page;
    @b(name = "scope")
    public int scope;
    @b(name = "size")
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
