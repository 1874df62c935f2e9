/*
 * One media entry with image or video data and the uploader's name and avatar; the avatar getter
 * and isImage hold logic, the rest are plain accessors.
 */
package app.allfuture.common.paging;

import android.text.TextUtils;

import app.util3.Utils;

import java.io.Serializable;

public class MediaItem implements Serializable  {

    public int id;

    public String type;


    public ImageInfo image;

    public VideoInfo video;

    public String userImgUrl;
    public String userName;

    public int getId() {
        return id;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getUserImgUrl() {
        // A non-empty value not starting with http gets https: in front, so one beginning with //
        // becomes a full https URL; null, empty and http or https values come back unchanged. The
        // check is case-sensitive, and the field itself stays as stored.
        if(!TextUtils.isEmpty(userImgUrl)&& !userImgUrl.startsWith("http")) {
            return Utils.newStringBuilder("https:").append(userImgUrl).toString();
        }
        return userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public boolean isImage() {
        // type must be non-null here or a NullPointerException is thrown; the match ignores case.
        return type.equalsIgnoreCase("IMAGE");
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


    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }
}
