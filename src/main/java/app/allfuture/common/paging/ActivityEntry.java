/*
 * Holds one activity's data as a mutable bean. Every field is public and also has a plain getter
 * and setter, so direct field access and the accessors read and write the same state. The object
 * keeps no rules of its own, and whoever fills it sets each value.
 */
package app.allfuture.common.paging;

public class ActivityEntry {
    /**
     * The three object-typed fields start null and stay null until set; nothing here builds or
     * checks them.
     */
    public TimeInfo activityTime;
    public BoardInfo board;
    public ImageInfo cover;
    public int id;
    public int regionId;
    public String regionName;
    /**
     * Read through isShowLunar rather than getShowLunar, following the boolean accessor
     * convention; defaults to false.
     */
    public boolean showLunar;
    public String summary;
    public String title;

    public TimeInfo getActivityTime() {
        return this.activityTime;
    }

    public BoardInfo getBoard() {
        return this.board;
    }

    public ImageInfo getCover() {
        return this.cover;
    }

    public int getId() {
        return this.id;
    }

    public int getRegionId() {
        return this.regionId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isShowLunar() {
        return this.showLunar;
    }

    public void setActivityTime(TimeInfo activityTime) {
        this.activityTime = activityTime;
    }

    public void setBoard(BoardInfo board) {
        this.board = board;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setShowLunar(boolean showLunar) {
        this.showLunar = showLunar;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
