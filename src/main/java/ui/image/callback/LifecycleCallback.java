package ui.image.callback;

/**
 * Result of saving an image: success or failure; neither method takes arguments.
 */
public interface LifecycleCallback {

    void onSaveSuccess();

    void onSaveFailure();

}
