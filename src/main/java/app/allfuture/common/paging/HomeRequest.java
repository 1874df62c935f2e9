/*
 * Builds query parameters for a paged listing as a request object with public fields and getters
 * and setters, filled either field by field or through the nested Builder. Builder.build copies
 * every builder field except limitTime into a new HomeRequest. Builder.buildHomeRequest instead
 * makes a LimitTimeRequest, which runs the same copy and then also takes limitTime. A Builder is
 * mutable and can be reused, so each build copies the scalar values as they are at that moment.
 * The no-argument constructor skips the builder and leaves every field at its default.
 */
package app.allfuture.common.paging;

import java.util.List;

public class HomeRequest {

    public static final String TYPE_DISTANCE = "DISTANCE";
    public static final String TYPE_IMPORTANCE = "IMPORTANCE";
    public static final String TYPE_RECOMMEND = "RECOMMEND";
    public static final String TYPE_TIME = "TIME";

    /**
     * Reference-typed fields, including the boxed Long ids and the lists, start null and stay null
     * unless a setter or the builder assigns them.
     */
    public String age;
    public String cityAreaId;
    public Long commonTagId;
    public Long commonCategoryId;
    public List<Long> tabTagIds;
    public String distance;

    /**
     * startTime, endTime and timestamp are long values that default to 0 when left unset.
     */
    public long endTime;
    public Long figureId;
    public String filterOption;
    public List<Long> filterTagIds;
    public boolean forceFresh;
    /**
     * The field keeps the is prefix while its accessors are isHistory and setHistory; isWeekend
     * below follows the same pattern.
     */
    public boolean isHistory;

    /**
     * Boxed Double, so a request made with the no-argument constructor can hold null coordinates;
     * a request made from a Builder always gets non-null values, 0.0 if none were set.
     */
    public Double lat;
    public Double lon;

    public boolean mapMode;
    public boolean nodePage;

    /**
     * page and size are plain ints with no range check here; the Builder's no-argument constructor
     * gives 1 and 10, while the no-argument HomeRequest constructor leaves both 0.
     */
    public int page;
    public String priceAttribute;

    public int regionId;

    public boolean showBanner;
    public int size;

    public long startTime;
    public List<String> studentClasses;

    /**
     * tag, timeOption, filterOption and the other String options are passed through unchanged; no
     * value is checked or normalised in this class.
     */
    public String tag;

    public String timeOption;

    public long timestamp;
    public boolean isWeekend;


    public String getAge() {
        return this.age;
    }

    public String getCityAreaId() {
        return this.cityAreaId;
    }

    public Long getCommonCategoryId() {
        return this.commonCategoryId;
    }

    public Long getCommonTagId() {
        return this.commonTagId;
    }

    public String getDistance() {
        return this.distance;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public Long getFigureId() {
        return figureId;
    }

    public String getFilterOption() {
        return this.filterOption;
    }

    public List<Long> getFilterTagIds() {
        return this.filterTagIds;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    public int getPage() {
        return this.page;
    }

    public String getPriceAttribute() {
        return this.priceAttribute;
    }

    public int getRegionId() {
        return this.regionId;
    }

    public int getSize() {
        return this.size;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public List<String> getStudentClasses() {
        return this.studentClasses;
    }

    public List<Long> getTabTagIds() {
        return tabTagIds;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTimeOption() {
        return this.timeOption;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isForceFresh() {
        return this.forceFresh;
    }

    public boolean isHistory() {
        return this.isHistory;
    }

    public boolean isMapMode() {
        return this.mapMode;
    }

    public boolean isNodePage() {
        return this.nodePage;
    }

    public boolean isShowBanner() {
        return this.showBanner;
    }

    public boolean isWeekend() {
        return this.isWeekend;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCityAreaId(String cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    public void setCommonCategoryId(Long commonCategoryId) {
        this.commonCategoryId = commonCategoryId;
    }

    public void setCommonTagId(Long commonTagId) {
        this.commonTagId = commonTagId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFigureId(Long figureId) {
        this.figureId = figureId;
    }

    public void setFilterOption(String filterOption) {
        this.filterOption = filterOption;
    }

    public void setFilterTagIds(List<Long> filterTagIds) {
        this.filterTagIds = filterTagIds;
    }

    public void setForceFresh(boolean forceFresh) {
        this.forceFresh = forceFresh;
    }

    public void setHistory(boolean history) {
        this.isHistory = history;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMapMode(boolean mapMode) {
        this.mapMode = mapMode;
    }

    public void setNodePage(boolean nodePage) {
        this.nodePage = nodePage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPriceAttribute(String priceAttribute) {
        this.priceAttribute = priceAttribute;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStudentClasses(List<String> studentClasses) {
        this.studentClasses = studentClasses;
    }

    public void setTabTagIds(List<Long> tabTagIds) {
        this.tabTagIds = tabTagIds;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeOption(String timeOption) {
        this.timeOption = timeOption;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWeekend(boolean weekend) {
        this.isWeekend = weekend;
    }

    /**
     * Copies each builder field into the new request one by one, and limitTime is the only builder
     * field not copied here. Example: new Builder().setRegionId(3).setPage(2).build() yields
     * regionId 3, page 2, size 10, and lat and lon both 0.0.
     */
    public HomeRequest(Builder builder) {
        this.regionId = builder.regionId;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.filterOption = builder.filterOption;
        this.page = builder.page;
        this.size = builder.size;
        // Double.valueOf boxes the builder's primitive double, so an unset coordinate arrives as
        // 0.0 rather than null.
        this.lat = Double.valueOf(builder.lat);
        this.lon = Double.valueOf(builder.lon);
        this.isHistory = builder.isHistory;
        this.isWeekend = builder.isWeekend;
        // the builder's query timestamp becomes the request timestamp
        this.timestamp = builder.queryTimestamp;
        this.tag = builder.tag;
        this.timeOption = builder.timeOption;
        this.showBanner = builder.showBanner;
        this.age = builder.age;
        this.cityAreaId = builder.cityAreaId;
        this.distance = builder.distance;
        this.priceAttribute = builder.priceAttribute;
        // The list fields are assigned by reference, so the request and the builder share the same
        // list objects; changing a list after build also changes what the request holds.
        this.studentClasses = builder.studentClasses;
        this.nodePage = builder.nodePage;
        this.mapMode = builder.mapMode;
        this.figureId = builder.figureId;
        this.commonTagId = builder.commonTagId;
        this.filterTagIds = builder.filterTagIds;
        this.tabTagIds = builder.tabTagIds;
        this.commonCategoryId = builder.commonCategoryId;
        // The builder stores this value through setForceRefresh, which writes forceFresh.
        this.forceFresh = builder.forceFresh;
    }

    /**
     * Leaves every field at its Java default, with no page or size defaults applied.
     */
    public HomeRequest() {
    }

    /**
     * Fluent, mutable collector for request values; each setter writes one field and returns this
     * so calls can be chained before build or buildHomeRequest.
     */
    public static class Builder {
        public String age;
        public String cityAreaId;
        public Long commonCategoryId;
        public Long commonTagId;
        public String distance;
        public long endTime;
        public Long figureId;
        public String filterOption;
        public List<Long> filterTagIds;
        public boolean forceFresh;
        public boolean isHistory;
        public boolean isWeekend;
        /**
         * Primitive doubles, so unlike the request's Double fields they cannot be null and default
         * to 0.0.
         */
        public double lat;
        /**
         * Only read by LimitTimeRequest; build() ignores it, so a plain HomeRequest never carries
         * this value.
         */
        public long limitTime;
        public double lon;
        public boolean mapMode;
        public boolean nodePage;
        public int page;
        public String priceAttribute;
        public long queryTimestamp;
        public int regionId;
        public boolean showBanner;
        public int size;
        public long startTime;
        public List<String> studentClasses;
        public List<Long> tabTagIds;
        public String tag;
        public String timeOption;

        /**
         * Default paging starts at page 1 with 10 items per page.
         */
        public Builder() {
            this.page = 1;
            this.size = 10;
        }

        /**
         * Takes page and size as given, with no check for zero or negative values.
         */
        public Builder(int page, int size) {
            this.page = page;
            this.size = size;
        }

        /**
         * Each call creates a fresh HomeRequest, so one builder can produce several requests;
         * later setter calls do not affect requests already built, except through shared lists.
         */
        public HomeRequest build() {
            return new HomeRequest(this);
        }

        /**
         * Returns a LimitTimeRequest, a HomeRequest subclass that also keeps this builder's
         * limitTime.
         */
        public LimitTimeRequest buildHomeRequest() {
            return new LimitTimeRequest(this);
        }

        /**
         * The only getter on the builder; other values are read directly from its public fields.
         */
        public boolean isShowBanner() {
            return this.showBanner;
        }

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public Builder setCityAreaId(String cityAreaId) {
            this.cityAreaId = cityAreaId;
            return this;
        }

        public Builder setCommonCategoryId(Long commonCategoryId) {
            this.commonCategoryId = commonCategoryId;
            return this;
        }

        public Builder setCommonTagId(Long commonTagId) {
            this.commonTagId = commonTagId;
            return this;
        }

        public Builder setDistance(String distance) {
            this.distance = distance;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setFigureId(Long figureId) {
            this.figureId = figureId;
            return this;
        }

        public Builder setFilterOption(String filterOption) {
            this.filterOption = filterOption;
            return this;
        }

        public Builder setFilterTagIds(List<Long> filterTagIds) {
            this.filterTagIds = filterTagIds;
            return this;
        }

        /**
         * Sets the forceFresh field; this method's name differs from the field and from
         * HomeRequest.setForceFresh.
         */
        public Builder setForceRefresh(boolean forceRefresh) {
            this.forceFresh = forceRefresh;
            return this;
        }

        public Builder setHistory(boolean history) {
            this.isHistory = history;
            return this;
        }

        public Builder setLat(double lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLimitTime(long limitTime) {
            this.limitTime = limitTime;
            return this;
        }

        public Builder setLon(double lon) {
            this.lon = lon;
            return this;
        }

        public Builder setMapMode(boolean mapMode) {
            this.mapMode = mapMode;
            return this;
        }

        public Builder setNodePage(boolean nodePage) {
            this.nodePage = nodePage;
            return this;
        }

        public Builder setPage(int page) {
            this.page = page;
            return this;
        }

        public Builder setPriceAttribute(String priceAttribute) {
            this.priceAttribute = priceAttribute;
            return this;
        }

        public Builder setQueryTimestamp(long queryTimestamp) {
            this.queryTimestamp = queryTimestamp;
            return this;
        }

        public Builder setRegionId(int regionId) {
            this.regionId = regionId;
            return this;
        }

        public Builder setShowBanner(boolean showBanner) {
            this.showBanner = showBanner;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setStudentClasses(List<String> studentClasses) {
            this.studentClasses = studentClasses;
            return this;
        }

        public Builder setTabTagIds(List<Long> tabTagIds) {
            this.tabTagIds = tabTagIds;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTimeOption(String timeOption) {
            this.timeOption = timeOption;
            return this;
        }

        public Builder setWeekend(boolean weekend) {
            this.isWeekend = weekend;
            return this;
        }
    }

    /**
     * Request variant that adds limitTime on top of every HomeRequest field.
     */
    public static class LimitTimeRequest extends HomeRequest {
        public long limitTime;

        /**
         * super(builder) must run first and copies all shared fields; only then is limitTime taken
         * from the same builder.
         */
        public LimitTimeRequest(Builder builder) {
            super(builder);
            this.limitTime = builder.limitTime;
        }

        public long getLimitTime() {
            return this.limitTime;
        }

        public void setLimitTime(long limitTime) {
            this.limitTime = limitTime;
        }
    }
}
