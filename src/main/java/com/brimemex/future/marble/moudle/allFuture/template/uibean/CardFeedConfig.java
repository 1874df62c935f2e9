/*
 * Serializable card layout settings: a category id, a banner, feed info and a flag for showing
 * history. Each field is public and has a getter and setter that only read or assign it, so both
 * ways reach the same state.
 */
package com.brimemex.future.marble.moudle.allFuture.template.uibean;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;

import java.io.Serializable;

/**
 * 卡片布局配置
 */
public class CardFeedConfig implements Serializable {
    /**
     * Stays 0 until set. Nothing here checks it.
     */
    public long categoryId;
    public BannerInfo banner;
    public FeedInfo feedInfo;
    /**
     * False unless set.
     */
    public boolean showHistory;

    public BannerInfo getBanner() {
        return banner;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public boolean isShowHistory() {
        return showHistory;
    }

    public void setBanner(BannerInfo banner) {
        this.banner = banner;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
    }
}
