/*
 * Serializable cover entry that carries image or video content, tagged by a type string that
 * isVideo matches case-insensitively against VIDEO.
 */
package app.allfuture.common.paging;

import java.io.Serializable;

public class CoverInfo implements Serializable {
    public boolean coverFlag;//封面标识 - true：该图为封面  - false：该图为废图
    public int id;//图片ID
    public ImageInfo image;//images:ImageInfo对象 图片内容
    public String type;//封面的类型 IMAGE:图片 VIDEO:视频
    public VideoInfo video;//VideoInfo类型

    public int getId() {
        return id;
    }

    public ImageInfo getImage() {
        return image;
    }

    /**
     * The image URL wins when both are set; with only a video, its thumbnail is used, made
     * absolute by VideoInfo.getThumb, and with neither the result is null. type is not consulted
     * here, so a VIDEO-typed cover that also holds an image still returns the image URL.
     */
    public String getImageUrl() {
        return image != null ? image.getUrl() : (video != null ? video.getThumb() : null);
    }

    public String getType() {
        return type;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public boolean isCoverFlag() {
        return coverFlag;
    }

    public boolean isVideo() {
        return "VIDEO".equalsIgnoreCase(type);
    }

    public void setCoverFlag(boolean coverFlag) {
        this.coverFlag = coverFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }
}
