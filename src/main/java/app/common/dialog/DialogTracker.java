package app.common.dialog;

/**
 * Called by a dialog's listener once the dialog is gone. The dialogs here keep no state of their
 * own after dismissal, so there is nothing left to let go of.
 */
public final class DialogTracker {
    public static void release(Object listener) {
    }
}
