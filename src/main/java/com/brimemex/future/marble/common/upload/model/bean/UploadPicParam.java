/*
 * Per-image parameters for a picture upload. It has the same fields and JSON keys as
 * UploadPaintingParam, except that infos is a list of strings. All access is through plain getters
 * and setters that do no validation.
 */
package com.brimemex.future.marble.common.upload.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UploadPicParam {
    @JSONField(name = "desc")
    public String desc;
    @JSONField(name = "fileName")
    public String fileName;
    /**
     * A long, so a file size larger than 2,147,483,647 bytes still fits.
     */
    @JSONField(name = "fileSize")
    public long fileSize;
    /**
     * Width and height are primitives, so they are 0 unless set.
     */
    @JSONField(name = "height")
    public int height;
    /**
     * Only strings go in here, so structured info objects would first have to be turned into
     * strings before being added.
     */
    @JSONField(name = "infos")
    public List<String> infos;
    @JSONField(name = "mainColor")
    public String mainColor;
    /**
     * Held as a string; nothing in this class computes the hash or checks it.
     */
    @JSONField(name = "murmurHash")
    public String murmurHash;
    @JSONField(name = "tags")
    public List<String> tags;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "width")
    public int width;

    public String getDesc() {
        return desc;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public List<String> getInfos() {
        return infos;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getMurmurHash() {
        return murmurHash;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public void setMurmurHash(String murmurHash) {
        this.murmurHash = murmurHash;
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
