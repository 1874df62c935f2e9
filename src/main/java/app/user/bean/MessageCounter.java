/*
 * Holds message counters and flags as a mutable bean, and each accessor reads or writes its public
 * field with no checks.
 */
package app.user.bean;

public class MessageCounter {
    public boolean hasFollowed;
    public boolean hasNews;
    public long noticeCount;
    /**
     * redOrNot is an int rather than a boolean, so any value fits and zero is the unset default;
     * the two counts are longs.
     */
    public int redOrNot;
    public long totalMsgCount;

    public long getNoticeCount() {
        return noticeCount;
    }

    public int getRedOrNot() {
        return redOrNot;
    }

    public long getTotalMsgCount() {
        return totalMsgCount;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public boolean isHasNews() {
        return hasNews;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public void setHasNews(boolean hasNews) {
        this.hasNews = hasNews;
    }

    public void setNoticeCount(long noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setRedOrNot(int redOrNot) {
        this.redOrNot = redOrNot;
    }

    public void setTotalMsgCount(long totalMsgCount) {
        this.totalMsgCount = totalMsgCount;
    }
}
