package app.allfuture.common.paging;

import java.io.Serializable;

/** An image as the server sends it: its address and its size in pixels. */
public class ImageInfo implements Serializable {
    public String url;
    public int width;
    public int height;

    public ImageInfo() {
    }

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
