/*
 * Holds a picking result: the full image list, the chosen subset and whether the originals are to
 * be sent, all as plain fields with getters and setters. Both lists are stored by reference as
 * passed in.
 */
package imagepicker.model;

import java.util.List;

public class ImageFolder {
    public List<ImageItem> list;  // all images
    public boolean isSendOriginalImage; //是否发送原图
    public List<ImageItem> selectList; //选中图片

    /**
     * Nothing here checks that selectList is a subset of list or that either list is non-null.
     */
    public ImageFolder(List<ImageItem> list, boolean isSendOriginalImage, List<ImageItem> selectList) {
        this.list = list;
        this.isSendOriginalImage = isSendOriginalImage;
        this.selectList = selectList;
    }

    public List<ImageItem> getList() {
        return list;
    }

    public void setList(List<ImageItem> list) {
        this.list = list;
    }

    public boolean isSendOriginalImage() {
        return isSendOriginalImage;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        isSendOriginalImage = sendOriginalImage;
    }

    public List<ImageItem> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<ImageItem> selectList) {
        this.selectList = selectList;
    }
}
