package app.rich.callback;

/**
 * Listener handed to RichTextWatcher, notified when the edited text changes.
 */
public interface ChangeCallback {
}
