/*
 * Holds one image's details as exchanged as JSON through fastjson: its author, creation time,
 * comment and like counts, size in bytes and pixels, colour, tags, title, description, the like
 * and favor flags, and a media id. A JSONField annotation binds each JSON key to a public field.
 * The getters and setters read and write those same fields directly, with no checks or
 * conversions, so whatever the JSON held is what callers see.
 */
package com.brimemex.future.marble.common.upload.model.bean;

import app.allfuture.common.paging.UserInfo2;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SingleImageInfo {
    @JSONField(name = "authorInfo")
    public UserInfo2          authorInfo;
    @JSONField(name = "createTime")
    public String             createTime;
    @JSONField(name = "commentNum")
    public int                commentNum;
    @JSONField(name = "desc")
    public String             desc;
    @JSONField(name = "fileSize")
    public int                fileSize;
    @JSONField(name = "height")
    public int                height;
    @JSONField(name = "likeNum")
    public int                likeNum;
    @JSONField(name = "mainColor")
    public String             mainColor;
    @JSONField(name = "reference")
    public String             reference;
    @JSONField(name = "originalUrl")
    public String             originalUrl;
    @JSONField(name = "tags")
    public List<String>       tags;
    @JSONField(name = "title")
    public String             title;
    @JSONField(name = "width")
    public int                width;
    @JSONField(name = "like")
    public boolean            like;
    @JSONField(name = "favor")
    public boolean            favor;
    @JSONField(name = "mediaId")
    public String             mediaId;

    /**
     * Has no JSONField annotation, so fastjson maps it by its own property name; it is 0 until
     * setDefaultColor is called.
     */
    public int                defaultColor;

    public UserInfo2 getAuthorInfo() {
        return authorInfo;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public String getDesc() {
        return desc;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getReference() {
        return reference;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFavor() {
        return favor;
    }

    public boolean isLike() {
        return like;
    }

    public void setAuthorInfo(UserInfo2 authorInfo) {
        this.authorInfo = authorInfo;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
