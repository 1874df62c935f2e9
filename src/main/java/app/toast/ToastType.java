package app.toast;

/**
 * The kind of a status toast (AppUtils2.showStatusToast): its mark leads the text.
 */
public enum ToastType {
    NONE(""),
    TICK("\u2714 "),
    EXCLAMATION("\u0021 ");

    public final String mark;

    ToastType(String mark) {
        this.mark = mark;
    }
}
