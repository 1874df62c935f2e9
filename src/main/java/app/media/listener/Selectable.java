package app.media.listener;

/**
 * Told when an image's enter or exit transition starts and ends.
 */
public interface Selectable {
    void onTransformStart();

    void onTransformEnd();
}
