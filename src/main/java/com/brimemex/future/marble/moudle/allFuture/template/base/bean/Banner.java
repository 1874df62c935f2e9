/*
 * Serializable holder for one banner entry: a numeric id, a title, an action string, a cover
 * ImageInfo and a list of activity titles. Each field is public and also reachable through a plain
 * getter and setter pair. None of these copies, checks or defaults anything, so every reference
 * field stays null until it is set.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import app.allfuture.common.paging.ImageInfo;

import java.io.Serializable;
import java.util.List;

public class Banner implements Serializable {
    public ImageInfo cover;
    public long id;
    public String title;
    public String action;
    public List<String> activityTitles;

    public String getAction() {
        return action;
    }

    public List<String> getActivityTitles() {
        return activityTitles;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityTitles(List<String> activityTitles) {
        this.activityTitles = activityTitles;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
