/*
 * One media entry, image or video, whose string type is what isImage checks.
 */
package app.feed.dto;

import app.allfuture.common.paging.ImageInfo;
import app.allfuture.common.paging.VideoInfo;

import java.io.Serializable;

public class GameMedia implements Serializable {

    public int id;
    public ImageInfo image;
    public String type;
    public VideoInfo video;

    public int getId() {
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

    /**
     * Case-sensitive match on "IMAGE", so "image" gives false, and a null type throws
     * NullPointerException because equals is called on type.
     */
    public boolean isImage() {
        return type.equals("IMAGE");
    }
}
