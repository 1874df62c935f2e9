/*
 * Wraps one ImageInfo so it can be used as a ListItem.
 */
package app.allfuture.comment.model;

import app.common.adapter.ListItem;
import app.allfuture.common.paging.ImageInfo;

/**
 * <p>Description:  图片item对象 </p>
 */

public class ImageItem implements ListItem {
    public ImageInfo image;

    public ImageItem(ImageInfo image) {
        this.image = image;
    }

    public ImageInfo getImage() {
        return image;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    @Override
    public int getItemType() {
        // Returns the same constant for every instance, whatever image it holds.
        return 1001;
    }
}
