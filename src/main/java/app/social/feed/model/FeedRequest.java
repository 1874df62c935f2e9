/*
 * Request body for feed paging, built through the nested CommunityRequestBuilder: callers chain
 * its setters, then build() copies every builder field into a new FeedRequest. The builder and the
 * request keep separate fields, so changing the builder after build() leaves earlier requests
 * alone, except for the tags list, whose reference is shared rather than copied. Fields that are
 * never set keep Java defaults: null category and tags, zero page, size, regionId and timestamp,
 * and false showBanner.
 */
package app.social.feed.model;

import java.util.List;

/**
 * 推荐请求
 */
public class FeedRequest {
    public String category;
    public int page;
    public boolean showBanner;//该字段是否展示Banner
    public int regionId;//标识地区
    public int size;//一页多少条
    public List<Long> tags;
    public long timestamp;

    public String getCategory() {
        return category;
    }

    public int getPage() {
        return page;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getSize() {
        return size;
    }

    public List<Long> getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTags(List<Long> tags) {
        this.tags = tags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This is the only constructor, so creating a FeedRequest needs a builder; passing null throws
     * NullPointerException on the first field read.
     */
    public FeedRequest(CommunityRequestBuilder builder) {
        this.category = builder.category;
        this.page = builder.page;
        this.showBanner = builder.showBanner;
        this.size = builder.size;
        // The list is shared, not copied, so later edits to it show up in both the builder and the
        // request.
        this.tags = builder.tags;
        this.timestamp = builder.timestamp;
        this.regionId = builder.regionId;
    }

    public static class CommunityRequestBuilder {
        public String category;
        public int page;
        public boolean showBanner;//该字段是否展示Banner
        public int regionId;//标识地区
        public int size;//一页多少条
        public List<Long> tags;
        public long timestamp;

        public CommunityRequestBuilder() {
        }

        /**
         * Can be called more than once; each call returns a new request that holds a snapshot of
         * the builder's current values.
         */
        public FeedRequest build() {
            return new FeedRequest(this);
        }

        public CommunityRequestBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public CommunityRequestBuilder setPage(int page) {
            this.page = page;
            return this;
        }

        public CommunityRequestBuilder setRegionId(int regionId) {
            this.regionId = regionId;
            return this;
        }

        public CommunityRequestBuilder setShowBanner(boolean showBanner) {
            this.showBanner = showBanner;
            return this;
        }

        public CommunityRequestBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public CommunityRequestBuilder setTags(List<Long> tags) {
            this.tags = tags;
            return this;
        }

        public CommunityRequestBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

}
