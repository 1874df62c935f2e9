/*
 * Callbacks that a host activity implements so page listeners can ask it to close and can report
 * the drag state.
 */
package app.browse.image;

public interface BrowseImageListener {
    void onCloseClick();
    void onDragStateChanged(boolean toggle);
}
