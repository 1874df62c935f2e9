package app.allfuture.common.paging;

/**
 * The width and height of a cover picture, in pixels.
 */
public class ImageSize {
    public int width;
    public int height;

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
