package com.brimemex.future.marble.moudle.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged search result: its items and the count of all matching items.
 */
public class MultiPage<T> implements Serializable {
    public List<T> list;
    public int totalElements;

    public List<T> getList() {
        return list;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
