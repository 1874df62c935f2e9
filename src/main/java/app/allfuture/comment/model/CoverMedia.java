/*
 * Describes one cover entry that holds either an image or a video, chosen by the type string, and
 * works out which address to show through coverUrl.
 */
package app.allfuture.comment.model;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.VideoInfo;

import java.io.Serializable;

/**
 * <p>Description: 社交封面媒体信息</p>
 */

public class CoverMedia implements Serializable {

    public long id;

    public boolean coverFlag;

    public String type="IMAGE";

    public ImageInfo image;

    public VideoInfo video;

    public long getId() {
        return id;
    }

    public ImageInfo getImage() {
        return image;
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

    public void setCoverFlag(boolean coverFlag) {
        this.coverFlag = coverFlag;
    }

    public void setId(long id) {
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

    /**
     * The match ignores case, so "image" also picks image.getUrl(), and any other type uses
     * video.getThumb(). The object chosen must be non-null, and type itself must not be null, or
     * the call throws NullPointerException.
     */
    public String coverUrl(){
        return type.equalsIgnoreCase("IMAGE")?image.getUrl():video.getThumb();
    }
}
