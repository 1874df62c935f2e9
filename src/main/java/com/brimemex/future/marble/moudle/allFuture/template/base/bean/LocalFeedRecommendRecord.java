package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

/**
 * One day the feed's channel recommendation was shown (FeedChannelRecommendManager keeps them as
 * JSON in AppSettings): the date and whether a recommendation was picked that day.
 */
public class LocalFeedRecommendRecord {
    public String date;
    public boolean isChecked;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
