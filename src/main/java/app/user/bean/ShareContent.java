/*
 * Carries the data for shared content. Its avatar, picture and video getters normalise stored
 * addresses, while the other getters return fields unchanged. Setters store raw values, so direct
 * field reads see the text before normalisation.
 */
package app.user.bean;

import android.text.TextUtils;

import java.util.List;

public class ShareContent {
    public CircleInfo circles;
    public String followingAction;
    public String newsContentAction;
    public String picture;
    /**
     * summary and avatar start as empty strings, so getAvatar returns null until a non-empty value
     * is set.
     */
    public String summary = "";
    public String avatar = "";
    public List<String> tagName;
    public String text;
    public String title;
    public String video;

    /**
     * Null or empty yields null. A value starting with http, which also covers https, is returned
     * as is. Anything else gets https: prepended, so a value starting with two slashes becomes an
     * https address.
     */
    public String getAvatar() {
        if(!TextUtils.isEmpty(avatar)) {
            return avatar.startsWith("http") ? avatar : "https:" + avatar;
        } else return null;
    }

    public CircleInfo getCircles() {
        return circles;
    }

    public String getFollowingAction() {
        return followingAction;
    }

    public String getNewsContentAction() {
        return newsContentAction;
    }

    /**
     * Applies the same empty check and https: prefixing to picture.
     */
    public String getPicture() {
        if(!TextUtils.isEmpty(picture)) {
            return picture.startsWith("http") ? picture : "https:" + picture;
        } else return null;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same normalisation for video; a bare path without leading slashes also just gets https: in
     * front.
     */
    public String getVideo() {
        if(!TextUtils.isEmpty(video)) {
            return video.startsWith("http") ? video : "https:" + video;
        } else return null;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCircles(CircleInfo circles) {
        this.circles = circles;
    }

    public void setFollowingAction(String followingAction) {
        this.followingAction = followingAction;
    }

    public void setNewsContentAction(String newsContentAction) {
        this.newsContentAction = newsContentAction;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
