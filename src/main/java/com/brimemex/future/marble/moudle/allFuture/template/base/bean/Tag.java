/*
 * A tag with an int id, a name, a hot flag, a specialLabel string and a showBanner flag; TagsInfo
 * holds a list of these.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class Tag implements Serializable {
    /**
     * The explicit 0 matches Java's default for an int, so a Tag built without setId reads id 0.
     */
    public int id = 0;
    public String name;
    public boolean hot;
    /**
     * specialLabel is a plain string, not a SpecialLabel object; nothing here links the two.
     */
    public String specialLabel;
    public boolean showBanner;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecialLabel() {
        return specialLabel;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setId(int tagId) {
        this.id = tagId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setSpecialLabel(String specialLabel) {
        this.specialLabel = specialLabel;
    }
}
