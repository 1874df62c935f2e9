/*
 * Callback for a page status change, given curStatus and newStatus as int codes.
 */
package app.ui.status;

/**
 * description: 监听页面状态变化
 */
public interface StatusListener {

    void onStatusChanged(int curStatus, int newStatus);

}
