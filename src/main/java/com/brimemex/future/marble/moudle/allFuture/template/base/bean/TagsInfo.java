/*
 * Wraps a list of Tag items with the position that starts checked.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;
import java.util.List;

public class TagsInfo implements Serializable {

    /**
     * Starts at -1, which is not a valid index into items, so a caller that uses it as an index
     * must check it first, since get(-1) on a list throws.
     */
    public int defaultCheckedPos = -1;
    public List<Tag> items;

    public int getDefaultCheckedPos() {
        return defaultCheckedPos;
    }

    public List<Tag> getItems() {
        return items;
    }

    public void setDefaultCheckedPos(int defaultCheckedPos) {
        this.defaultCheckedPos = defaultCheckedPos;
    }

    public void setItems(List<Tag> items) {
        this.items = items;
    }
}
