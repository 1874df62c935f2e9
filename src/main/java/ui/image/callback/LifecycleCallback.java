package ui.image.callback;

/**
 * Start and stop notifications; neither method takes arguments.
 */
public interface LifecycleCallback {

    void onStart();

    void onStop();

}
