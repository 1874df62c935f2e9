package app.toast;

import app.util4.AppUtils2;

/**
 * The toasts the code shows under this name: AppUtils2's toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(CharSequence text) {
        AppUtils2.showToast(text);
    }

    public static void show(CharSequence text) {
        AppUtils2.showToast(text);
    }

    public static void showFormattedToast(int resId, Object... args) {
        AppUtils2.showFormattedToast(resId, args);
    }

    public static void showToast(ToastType type, String text, int gravity) {
        AppUtils2.showStatusToast(type, text, gravity);
    }

    public static void showStatusToast(ToastType type, String text, int gravity) {
        AppUtils2.showStatusToast(type, text, gravity);
    }
}
