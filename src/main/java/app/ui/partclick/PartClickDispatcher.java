/*
 * Holds static methods, one per top-bar part (left, right, second right, function), each taking a
 * PartClickListener. As shown, their bodies perform no action.
 */
package app.ui.partclick;

public final class PartClickDispatcher {
    public static void notifyLeftPartClick(PartClickListener listener) {
    }

    public static void notifyRightPartClick(PartClickListener listener) {
    }

    public static void notifyRight2PartClick(PartClickListener listener) {
    }

    public static void notifyFunctionPartClick(PartClickListener listener) {
    }

    public static void onRightPartClick(PartClickListener listener) {
    }

    public static void onRight2PartClick(PartClickListener listener) {
    }

    public static void onFunctionPartClick(PartClickListener listener) {
    }
}
