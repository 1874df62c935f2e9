/*
 * Serializable tag with a primitive tag id, a name, an optional category id and three flags, used
 * for CategoryBean's filter and tab tag lists. It is a plain holder with public fields and
 * accessors and no logic.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2.bean;

import java.io.Serializable;

public class TemplateTag implements Serializable {
    public long commonTagId;
    public String name;

    public Long getCommonCategoryId() {
        return commonCategoryId;
    }

    public void setCommonCategoryId(Long commonCategoryId) {
        this.commonCategoryId = commonCategoryId;
    }

    /**
     * Boxed Long so a missing category reads as null, unlike commonTagId, which defaults to 0.
     */
    public Long commonCategoryId;

    public long getCommonTagId() {
        return commonTagId;
    }

    public void setCommonTagId(long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnlyImportant() {
        return onlyImportant;
    }

    public void setOnlyImportant(boolean onlyImportant) {
        this.onlyImportant = onlyImportant;
    }

    /**
     * This and the two flags below default to false when the source data does not set them.
     */
    public boolean onlyImportant;

    public boolean isRegionType() {
        return regionType;
    }

    public void setRegionType(boolean regionType) {
        this.regionType = regionType;
    }

    public boolean regionType;

    public boolean isEnableBanner() {
        return enableBanner;
    }

    public void setEnableBanner(boolean enableBanner) {
        this.enableBanner = enableBanner;
    }

    public boolean enableBanner;
}
