/*
 * A timeline entry that exposes currentDate through TimedItem; its showTimeline flag starts true
 * until a setter turns it off.
 */
package app.scene.model;

public class TimelineItem implements TimedItem {
    public long currentDate;
    public boolean showTimeline = true;

    @Override
    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public boolean isShowTimeline() {
        return showTimeline;
    }

    public void setShowTimeline(boolean showTimeline) {
        this.showTimeline = showTimeline;
    }
}
