/*
 * Serializable set of Category items plus two display settings: whether a more button is shown and
 * which position starts checked. defaultCheckedPos defaults to 0, and nothing here ties it to the
 * size of items, which is null until setItems is called.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;
import java.util.List;

public class CategoriesInfo implements Serializable {
    public boolean showMoreButton;
    public List<Category> items;
    public int defaultCheckedPos;

    public int getDefaultCheckedPos() {
        return defaultCheckedPos;
    }

    public List<Category> getItems() {
        return items;
    }

    public boolean isShowMoreButton() {
        return showMoreButton;
    }

    public void setDefaultCheckedPos(int defaultCheckedPos) {
        this.defaultCheckedPos = defaultCheckedPos;
    }

    public void setItems(List<Category> items) {
        this.items = items;
    }

    public void setShowMoreButton(boolean showMoreButton) {
        this.showMoreButton = showMoreButton;
    }
}
