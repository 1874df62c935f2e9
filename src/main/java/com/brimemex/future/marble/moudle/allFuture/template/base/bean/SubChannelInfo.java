/*
 * Carries a list of Channel items with a default checked position and a flag for a more button;
 * defaultCheckPos starts at 0 and is not checked against the size of items, unlike TagsInfo, whose
 * position starts at -1.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;
import java.util.List;

public class SubChannelInfo implements Serializable {
    public List<Channel> items;
    public int defaultCheckPos;
    public boolean showMoreButton;


    public int getDefaultCheckPos() {
        return defaultCheckPos;
    }

    public List<Channel> getItems() {
        return items;
    }

    public boolean isShowMoreButton() {
        return showMoreButton;
    }

    public void setDefaultCheckPos(int defaultCheckPos) {
        this.defaultCheckPos = defaultCheckPos;
    }

    public void setItems(List<Channel> items) {
        this.items = items;
    }

    public void setShowMoreButton(boolean showMoreButton) {
        this.showMoreButton = showMoreButton;
    }
}
