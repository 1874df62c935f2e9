/*
 * Callbacks that report a visibility toggle as a boolean, plus a confirmation.
 */
package app.media.listener;

public interface ToggleListener {
    void onToggle(boolean visible);
    void onConfirm();
}
