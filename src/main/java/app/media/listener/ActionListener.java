/*
 * Callbacks fired when something is shown, hidden or reset.
 */
package app.media.listener;

public interface ActionListener {

    void onShow();

    void onHide();

    void onReset();
}
