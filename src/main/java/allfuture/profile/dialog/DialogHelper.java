/*
 * Offers two static hooks, reportShown and reportHidden, that accept a TimePickerCallback.
 */
package allfuture.profile.dialog;

public final class DialogHelper {
    public static void reportShown(TimePickerCallback callback) {
    }

    public static void reportHidden(TimePickerCallback callback) {
    }
}
