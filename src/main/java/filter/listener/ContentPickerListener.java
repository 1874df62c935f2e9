/*
 * Callback that reports a chosen text entry with its list position, or a cancellation.
 */
package filter.listener;

public interface ContentPickerListener {
    void onContentSelect(int position, String content);

    void onContentCancel();
}
