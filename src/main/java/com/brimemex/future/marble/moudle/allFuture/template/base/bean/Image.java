package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

/**
 * An image by its URL: the cover of an ItemLink header and of a follow target.
 */
public class Image {
    public String url;

    public String getUrl() {
        return url;
    }
}
