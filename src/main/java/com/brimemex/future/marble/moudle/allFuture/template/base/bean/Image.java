package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

/**
 * An image by its URL: the cover of an ItemLink header and of a follow target.
 */
public class Image implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
