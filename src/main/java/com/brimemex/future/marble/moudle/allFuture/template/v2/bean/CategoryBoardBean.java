/*
 * Plain holder for one category board entry: its category id, display strings, an action string
 * and a list of feed items. Each field is public with a matching getter and setter, and there is
 * no logic or validation.
 */
package com.brimemex.future.marble.moudle.allFuture.template.v2.bean;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

import java.util.List;

public class CategoryBoardBean {
    public long categoryId;
    public String showName;
    public String recommendSign;
    public String foldShowTitle;
    public String action;

    /**
     * The getter returns this same list object, so callers that change it change this bean's
     * contents; it stays null until set.
     */
    public List<FeedItem> activities;
    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getRecommendSign() {
        return recommendSign;
    }

    public void setRecommendSign(String recommendSign) {
        this.recommendSign = recommendSign;
    }

    public String getFoldShowTitle() {
        return foldShowTitle;
    }

    public void setFoldShowTitle(String foldShowTitle) {
        this.foldShowTitle = foldShowTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<FeedItem> getActivities() {
        return activities;
    }

    public void setActivities(List<FeedItem> activities) {
        this.activities = activities;
    }
}
