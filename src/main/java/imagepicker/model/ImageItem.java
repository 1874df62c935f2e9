/*
 * Serializable record for one picker image: media id, paths, file size, dimensions, and flags for
 * selection, remote origin and the camera entry. The adapters resolve what to load from the id and
 * file path, draw the checkmark from choose, and use isCamera to draw the camera cell instead of a
 * photo.
 */
package imagepicker.model;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * A fixed version id lets serialized items still deserialize while the fields stay compatible.
     */
    public static final long serialVersionUID = 1L;
    public int imageId;     //图片ID
    public boolean choose = false;    // 是否选中
    public String filePath;  // 图片路径
    public String absolutePath; //绝对路径
    public long size;         //文件大小
    public int width;        //宽度
    public int height;       //高度
    public boolean isImageRemote = false; // 是否为网络图片
    public boolean isCamera = false; // 是否是 Camara

    /**
     * Leaves every flag false, the paths null and the numbers 0; the setters fill in the rest.
     */
    public ImageItem() {
    }

    /**
     * For images known only by absolute path and dimensions: the item is flagged remote, while
     * imageId stays 0 and filePath stays null.
     */
    public ImageItem(String absolutePath, int width, int height) {
        this.absolutePath = absolutePath;
        this.width = width;
        this.height = height;
        this.isImageRemote = true;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public boolean isImageRemote() {
        return isImageRemote;
    }

    public void setImageRemote(boolean imageRemote) {
        isImageRemote = imageRemote;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }
}
